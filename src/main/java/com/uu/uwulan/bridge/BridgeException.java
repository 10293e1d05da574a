package com.uu.uwulan.bridge;

public final class BridgeException extends Exception
{
    private final String code;

    public BridgeException(String code, String message, Throwable cause)
    {
        super(message, cause);
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }
}

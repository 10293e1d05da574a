package com.uu.uwulan.bridge;

@FunctionalInterface
public interface BridgeFailure
{
    void onFailure(String code, String message, Throwable cause);
}

package com.uu.uwulan.bridge;

// A tunnel as the bridge answers it: its public address, empty when the node has none, and
// whether an existing tunnel was reused.
public final class BridgeResult
{
    private String address = "";
    private boolean reused;

    public String getAddress()
    {
        return address;
    }

    public boolean isReused()
    {
        return reused;
    }
}

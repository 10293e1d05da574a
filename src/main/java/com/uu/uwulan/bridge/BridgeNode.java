package com.uu.uwulan.bridge;

// One UwUFrp node as the bridge lists it.
public final class BridgeNode
{
    private int id;
    private String name;
    private String region;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getRegion()
    {
        return region;
    }
}

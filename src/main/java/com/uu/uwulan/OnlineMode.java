package com.uu.uwulan;

import java.util.Locale;

import net.minecraft.network.chat.TranslatableComponent;

public enum OnlineMode {
    ONLINE,
    OFFLINE,
    OFFLINE_FIX_UUID;

    // Online mode wins over the fixer.
    public static OnlineMode of(final boolean onlineMode, final boolean fixUUID) {
        if (onlineMode) {
            return ONLINE;
        }
        return fixUUID ? OFFLINE_FIX_UUID : OFFLINE;
    }

    public TranslatableComponent getDisplayName() {
        return new TranslatableComponent("uwulan.gui.OnlineMode." + this.name().toLowerCase(Locale.ROOT));
    }

    public boolean getOnlineMode() {
        return this == ONLINE;
    }

    public boolean getFixUUID() {
        return this == OFFLINE_FIX_UUID;
    }
}

package com.uu.uwulan;

import com.mojang.authlib.GameProfile;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;

public final class UUIDFixer {

    public static boolean EnableUUIDFixer = false;
    public static List<String> ForceOfflinePlayers = Collections.emptyList();

    private UUIDFixer() {
    }

    // For a player joining offline: a name the profile cache knows keeps its online UUID.
    public static GameProfile fix(final GameProfile offline) {
        if (!EnableUUIDFixer || ForceOfflinePlayers.contains(offline.getName())) {
            return offline;
        }
        return Minecraft.m_91087_().m_91092_().m_129927_().m_10996_(offline.getName()).orElse(offline);
    }
}

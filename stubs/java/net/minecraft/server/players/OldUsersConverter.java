// Stand-in for the game's old user file converters: nothing old to convert.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;

public class OldUsersConverter {
    public static boolean m_11081_(MinecraftServer server) { return true; }
    public static boolean m_11098_(MinecraftServer server) { return true; }
    public static boolean m_11102_(MinecraftServer server) { return true; }
    public static boolean m_11104_(MinecraftServer server) { return true; }
}

// Stand-in for the game's server: world folder, players, the settings the mod applies; publishing binds the LAN port on loopback.
package net.minecraft.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.WorldData;

public class MinecraftServer {
    public final WorldData worldData = new WorldData();
    public final PlayerList playerList = new PlayerList();
    public final GameProfileCache profileCache = new GameProfileCache();
    private final Path world;
    public String motd;
    public boolean onlineMode = true;
    public boolean pvp = true;
    public boolean enforceWhitelist;
    public int publishedPort = -1;
    private ServerSocket lan;

    public MinecraftServer(Path world) { this.world = world; }

    public Path m_129843_(LevelResource resource) { return world.resolve(resource.path()); }
    public PlayerList m_6846_() { return playerList; }
    public GameProfileCache m_129927_() { return profileCache; }
    public WorldData m_129910_() { return worldData; }
    public void m_129989_(String motd) { this.motd = motd; }
    public void m_129985_(boolean onlineMode) { this.onlineMode = onlineMode; }
    public boolean m_129797_() { return onlineMode; }
    public void m_129997_(boolean pvp) { this.pvp = pvp; }
    public void m_130004_(boolean enforceWhitelist) { this.enforceWhitelist = enforceWhitelist; }
    public boolean m_6992_() { return publishedPort > 0; }
    public int m_7010_() { return publishedPort; }
    public boolean m_6982_() { return false; }
    /**
     * This stub hands each task to the client's executor, while the game's server runs tasks on
     * its own server thread.
     */
    public void execute(Runnable task) { Minecraft.m_91087_().execute(task); }

    public boolean m_7386_(GameType gameType, boolean cheats, int port) {
        try {
            lan = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException exception) {
            return false;
        }
        publishedPort = port;
        return true;
    }

    public void closeLan() throws IOException {
        if (lan != null) {
            lan.close();
        }
        publishedPort = -1;
    }
}

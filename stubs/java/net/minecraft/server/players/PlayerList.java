// Stand-in for the game's player list; implements the accessor as Mixin would weave it in.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import com.uu.uwulan.mixin.PlayerListAccessor;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList implements PlayerListAccessor {
    public final Map<UUID, ServerPlayer> players = new HashMap<>();
    public final ServerOpList ops = new ServerOpList();
    public int f_11193_ = 8;
    public boolean whitelist;

    public ServerPlayer m_11259_(UUID id) { return players.get(id); }
    public ServerOpList m_11307_() { return ops; }
    public boolean m_5765_(GameProfile profile) { return false; }
    public void m_6628_(boolean whitelist) { this.whitelist = whitelist; }
    public void m_11284_(boolean allowCheats) {}
    public void setMaxPlayers(int maxPlayers) { f_11193_ = maxPlayers; }
}

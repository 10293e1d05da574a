// Stand-in for the game's operator list, kept in memory by player id.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.UUID;

public class ServerOpList extends HashMap<UUID, ServerOpListEntry> {
    public void m_11381_(ServerOpListEntry entry) { put(entry.profile().getId(), entry); }
    public void m_11393_(GameProfile profile) { remove(profile.getId()); }
}

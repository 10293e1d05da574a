// Stand-in for a player on the server: messages go to the client chat.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ServerPlayer {
    private final GameProfile profile;

    public ServerPlayer(GameProfile profile) { this.profile = profile; }
    public UUID m_142081_() { return profile.getId(); }
    public void m_6352_(Component message, UUID sender) { Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message); }
}

// Stand-in for the game's signed-in user.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

public class User {
    private final GameProfile profile;

    public User(GameProfile profile) { this.profile = profile; }
    public GameProfile m_92548_() { return profile; }
}

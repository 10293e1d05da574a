// Stand-in for one operator entry.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

public record ServerOpListEntry(GameProfile profile, int level, boolean bypassesPlayerLimit) {}

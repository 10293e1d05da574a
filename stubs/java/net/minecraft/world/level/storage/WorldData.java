// Stand-in for the world's saved settings: its game mode.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameType;

public class WorldData {
    public GameType gameType = GameType.SURVIVAL;

    public GameType m_5464_() { return gameType; }
}

// Stand-in for the game's game modes.
package net.minecraft.world.level;

import java.util.Arrays;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public static GameType m_46400_(String name) {
        return Arrays.stream(values()).filter(type -> type.m_46405_().equals(name)).findFirst().orElse(SURVIVAL);
    }

    public String m_46405_() { return name().toLowerCase(); }
    public Component m_151500_() { return new TranslatableComponent("gameMode." + m_46405_()); }
}

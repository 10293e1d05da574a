// Stand-in for the game's own Open to LAN screen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.TranslatableComponent;

public class ShareToLanScreen extends Screen {
    public ShareToLanScreen(Screen lastScreen) { super(new TranslatableComponent("lanServer.title")); }
}

// Stand-in for the game's overlay: holds the chat.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    public final ChatComponent chat = new ChatComponent();

    public ChatComponent m_93076_() { return chat; }
}

// Stand-in for the game's chat: keeps and prints each message.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    public final List<Component> messages = new CopyOnWriteArrayList<>();

    public void m_93785_(Component message) {
        messages.add(message);
        System.out.println("[CHAT] " + message.getString());
    }
}

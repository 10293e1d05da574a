// Stand-in for the game's text field.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends Button {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder = value -> {};

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message, null);
    }

    public void m_94144_(String value) {
        this.value = value.substring(0, Math.min(value.length(), maxLength));
        responder.accept(this.value);
    }

    public void m_94199_(int maxLength) { this.maxLength = maxLength; }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public String m_94155_() { return value; }

    @Override
    public String label() { return "> " + value; }
}

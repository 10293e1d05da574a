// Stand-in for the game's push button, also the base of the other controls: label, active flag, press.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public boolean f_93623_ = true;
    protected Component message;
    private final OnPress onPress;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public void m_93666_(Component message) { this.message = message; }
    public String label() { return message.getString(); }
    public void press() { onPress.onPress(this); }

    public interface OnPress { void onPress(Button button); }
}

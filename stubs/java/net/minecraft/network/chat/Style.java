// Stand-in for the game's text style: only the click action.
package net.minecraft.network.chat;

public class Style {
    public ClickEvent clickEvent;

    public Style m_131142_(ClickEvent clickEvent) { this.clickEvent = clickEvent; return this; }
}

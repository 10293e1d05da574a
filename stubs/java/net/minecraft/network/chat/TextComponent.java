// Stand-in for the game's plain text.
package net.minecraft.network.chat;

public class TextComponent extends Component {
    private final String text;

    public TextComponent(String text) { this.text = text; }
    protected String contents() { return text; }
}

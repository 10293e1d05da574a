// Stand-in for the game's chat text: own text, appended parts and a style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public abstract class Component {
    public final List<Component> siblings = new ArrayList<>();
    public Style style = new Style();

    protected abstract String contents();

    public String getString() {
        StringBuilder text = new StringBuilder(contents());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    public String toString() { return getString(); }
    public Component m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public Component m_130938_(UnaryOperator<Style> change) { style = change.apply(style); return this; }
}

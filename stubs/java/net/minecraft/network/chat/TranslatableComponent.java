// Stand-in for the game's translated text: the loaded English line of its key, filled with its arguments.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class TranslatableComponent extends Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    public final String key;
    public final Object[] args;

    public TranslatableComponent(String key, Object... args) { this.key = key; this.args = args; }

    protected String contents() {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}

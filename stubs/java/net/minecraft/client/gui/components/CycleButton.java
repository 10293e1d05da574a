// Stand-in for the game's cycling button, its own builder: a press steps to the next value and tells the listener.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

public class CycleButton<T> extends Button {
    private final Function<T, Component> display;
    private List<T> values;
    private T value;
    private OnValueChange<T> listener;

    private CycleButton(Function<T, Component> display) {
        super(0, 0, 0, 0, null, null);
        this.display = display;
    }

    public static <T> CycleButton<T> m_168894_(Function<T, Component> display) { return new CycleButton<>(display); }

    public static CycleButton<Boolean> m_168916_(boolean value) {
        return new CycleButton<Boolean>(on -> new TranslatableComponent(on ? "options.on" : "options.off")).m_168961_(true, false).m_168948_(value);
    }

    @SafeVarargs
    public final CycleButton<T> m_168961_(T... values) { this.values = List.of(values); return this; }
    public CycleButton<T> m_168948_(T value) { this.value = value; return this; }

    public CycleButton<T> m_168936_(int x, int y, int width, int height, Component caption, OnValueChange<T> listener) {
        message = caption;
        this.listener = listener;
        return this;
    }

    @Override
    public String label() { return message.getString() + ": " + display.apply(value).getString(); }

    @Override
    public void press() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        listener.onValueChange(this, value);
    }

    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }
}

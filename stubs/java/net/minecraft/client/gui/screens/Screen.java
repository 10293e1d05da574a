// Stand-in for the game's screen base: controls kept in order; rendering prints texts and controls.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    public final List<Button> widgets = new ArrayList<>();
    public final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_ = new Font();
    protected int f_96543_;
    protected int f_96544_;

    public Screen(Component title) { f_96539_ = title; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}
    protected <T extends Button> T m_142416_(T widget) { widgets.add(widget); return widget; }
    public void m_7333_(PoseStack poseStack) {}

    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < widgets.size(); i++) {
            System.out.println("[" + i + "] " + widgets.get(i).label() + (widgets.get(i).f_93623_ ? "" : " (inactive)"));
        }
    }

    public static void m_93215_(PoseStack poseStack, Font font, Component text, int x, int y, int color) {
        m_93243_(poseStack, font, text, x, y, color);
    }

    public static void m_93243_(PoseStack poseStack, Font font, Component text, int x, int y, int color) {
        System.out.println(text.getString());
    }
}

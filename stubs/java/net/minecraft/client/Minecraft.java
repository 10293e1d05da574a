// Stand-in for the game client: open screen, user, integrated server, chat; tasks run at once under its lock.
package net.minecraft.client;

import java.io.File;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.client.event.ScreenOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;
    public final Gui f_91065_ = new Gui();
    public final File f_91069_;
    public Screen f_91080_;
    private final User user;
    private final IntegratedServer server;

    public Minecraft(File gameDirectory, User user, IntegratedServer server) {
        f_91069_ = gameDirectory;
        this.user = user;
        this.server = server;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }
    public IntegratedServer m_91092_() { return server; }
    public User m_91094_() { return user; }
    public void m_91341_() {}
    public synchronized void execute(Runnable task) { task.run(); }

    public synchronized void m_91152_(Screen screen) {
        ScreenOpenEvent event = new ScreenOpenEvent(screen);
        MinecraftForge.EVENT_BUS.post(event);
        f_91080_ = event.getScreen();
        if (f_91080_ != null) {
            f_91080_.m_6575_(this, 427, 240);
        }
    }
}

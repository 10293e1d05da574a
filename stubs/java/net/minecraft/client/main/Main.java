// Stand-in for the game's launcher and Forge's loader: one world, the local player, the mods, then commands from standard input.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

public class Main {
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = start(new File("run"), args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.equals("quit");) {
            try {
                run(minecraft, line.trim());
            } catch (Exception exception) {
                System.out.println("Cannot run " + line + ": " + exception);
            }
        }
        System.exit(0);
    }

    public static Minecraft start(File gameDirectory, String... mods) throws Exception {
        Path world = Files.createDirectories(gameDirectory.toPath().resolve("saves/New World"));
        GameProfile player = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        Minecraft minecraft = new Minecraft(gameDirectory, new User(player), new IntegratedServer(world));
        minecraft.m_91092_().playerList.players.put(player.getId(), new ServerPlayer(player));
        MinecraftForge.EVENT_BUS = new IEventBus();
        loadLanguage("minecraft");
        for (String mod : mods) {
            Class<?> type = Class.forName(mod);
            loadLanguage(type.getAnnotation(Mod.class).value());
            type.getConstructor().newInstance();
        }
        minecraft.m_91152_(new Screen(new TranslatableComponent("menu.game")));
        return minecraft;
    }

    private static void loadLanguage(String namespace) throws Exception {
        Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"), "UTF-8");
        TranslatableComponent.LANGUAGE.putAll(new Gson().fromJson(reader, Map.class));
    }

    public static void run(Minecraft minecraft, String line) throws Exception {
        String[] words = line.split(" ", 3);
        synchronized (minecraft) {
            Screen screen = minecraft.f_91080_;
            switch (words[0]) {
                case "lan" -> {
                    minecraft.m_91152_(new Screen(new TranslatableComponent("menu.game")));
                    minecraft.m_91152_(new ShareToLanScreen(minecraft.f_91080_));
                }
                case "show" -> {
                    if (screen != null) {
                        System.out.println("== " + screen.f_96539_.getString());
                        screen.m_6305_(new PoseStack(), 0, 0, 0);
                    }
                }
                case "click" -> {
                    Button widget = screen.widgets.get(Integer.parseInt(words[1]));
                    if (widget.f_93623_) {
                        widget.press();
                    }
                }
                case "type" -> ((EditBox) screen.widgets.get(Integer.parseInt(words[1]))).m_94144_(words.length > 2 ? words[2] : "");
                case "stop" -> {
                    MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(minecraft.m_91092_()));
                    minecraft.m_91092_().closeLan();
                }
                default -> System.out.println("Unknown command: " + line);
            }
        }
    }
}

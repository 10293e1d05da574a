/*
 * Connects the game's own server to a local tunnel coordinator and reports the outcome in chat.
 * start and stop pass the port, node id and the world's directory path to TunnelCoordinator along
 * with success and failure callbacks. Those callbacks turn results into translated chat messages
 * for the local player. loadNodes converts coordinator nodes into NodeOption values for a caller.
 * The voice methods only prepare or remove a voice tunnel and log failures. All chat output goes
 * through send, which hands delivery to server.execute.
 */
package com.uu.uwulan.network;

import com.uu.uwulan.UwULanUnit;
import com.uu.uwulan.bridge.BridgeException;
import com.uu.uwulan.bridge.BridgeNode;
import com.uu.uwulan.bridge.BridgeResult;
import com.uu.uwulan.core.TunnelCoordinator;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public final class UwUFrpBridge
{
    private UwUFrpBridge()
    {
    }

    /**
     * Returns without any message when there is no server, when server.m_6982_() is true, or when
     * the port is outside 1..65535; for example, port 0 or 70000 is ignored silently.
     */
    public static void start(MinecraftServer server, int localPort, int nodeId)
    {
        if (server == null || server.m_6982_() || localPort <= 0 || localPort > 65535)
        {
            return;
        }

        // The "starting" notice is queued before the coordinator is called, so it comes ahead of
        // the result message, which is queued later on the same server.
        send(server, new TranslatableComponent("uwulan.uwufrp.starting"));
        TunnelCoordinator.startMinecraft(localPort, worldPath(server), nodeId,
                result -> onStarted(server, result),
                (code, message, cause) -> onFailure(server, code, message, cause));
    }

    public static void stop(MinecraftServer server)
    {
        if (server == null || server.m_6982_())
        {
            return;
        }
        // Only success reaches the player; a failed stop is just logged.
        TunnelCoordinator.stopMinecraft(worldPath(server),
                result -> send(server, new TranslatableComponent("uwulan.uwufrp.stopped")),
                (code, message, cause) -> UwULanUnit.LOGGER.warn("Unable to stop UwUFrp tunnel: {}", code, cause));
    }

    /**
     * Node order from the coordinator is kept in the options list.
     */
    public static void loadNodes(Consumer<List<NodeOption>> onSuccess, Consumer<String> onError)
    {
        TunnelCoordinator.loadNodes(nodes ->
        {
            List<NodeOption> options = new ArrayList<>();
            for (BridgeNode node : nodes)
            {
                options.add(new NodeOption(node.getId(), node.getName(), node.getRegion()));
            }
            onSuccess.accept(options);
        }, (code, message, cause) ->
        {
            UwULanUnit.LOGGER.warn("Unable to load UwUFrp nodes: {}", code, cause);
            // A null or whitespace-only message falls back to the code, so the caller always gets
            // some text; a message of "  " with code "x" yields "x".
            onError.accept(message == null || message.trim().isEmpty() ? code : message);
        });
    }

    public static void startVoice(Path gameDirectory)
    {
        try
        {
            TunnelCoordinator.prepareVoice(gameDirectory.toFile());
        }
        catch (BridgeException exception)
        {
            UwULanUnit.LOGGER.warn("Unable to prepare UwUFrp voice tunnel: {}", exception.getCode(), exception);
        }
    }

    public static void stopVoice()
    {
        // Success needs no action, and "bridge_not_running" means there is nothing to remove, so
        // only other failure codes are logged.
        TunnelCoordinator.stopVoiceAndWait(result ->
        {
        }, (code, message, cause) ->
        {
            if (!"bridge_not_running".equals(code))
            {
                UwULanUnit.LOGGER.warn("Unable to remove UwUFrp voice tunnel: {}", code, cause);
            }
        });
    }

    private static void onStarted(MinecraftServer server, BridgeResult result)
    {
        // Without an address there is nothing to copy, so a plain notice is sent instead of the
        // clickable link.
        if (result.getAddress().isEmpty())
        {
            send(server, new TranslatableComponent("uwulan.uwufrp.started.no_address"));
            return;
        }

        // The shown text is the address followed by the click-to-copy hint, but the click event
        // copies only the bare address.
        Component address = new TextComponent(result.getAddress())
                .m_7220_(new TranslatableComponent("uwulan.uwufrp.click_to_copy"))
                .m_130938_(style -> style.m_131142_(new ClickEvent(
                        ClickEvent.Action.COPY_TO_CLIPBOARD, result.getAddress())));
        // The reused flag picks the message key, and the same clickable address is passed to both
        // keys as their argument.
        send(server, new TranslatableComponent(result.isReused()
                ? "uwulan.uwufrp.started.reused" : "uwulan.uwufrp.started.created", address));
    }

    /**
     * The two known codes get their own messages and are not logged. Any other code is logged and
     * shown with the message, or with the code when the message is null. A blank message is shown
     * as it is here, unlike in loadNodes.
     */
    private static void onFailure(MinecraftServer server, String code, String message, Throwable cause)
    {
        if ("bridge_not_running".equals(code))
        {
            send(server, new TranslatableComponent("uwulan.uwufrp.not_running"));
            return;
        }
        if ("not_logged_in".equals(code))
        {
            send(server, new TranslatableComponent("uwulan.uwufrp.not_logged_in"));
            return;
        }

        UwULanUnit.LOGGER.warn("Unable to create UwUFrp tunnel: {}", code, cause);
        send(server, new TranslatableComponent("uwulan.uwufrp.failed",
                message == null ? code : message));
    }

    // Delivers the message on the server thread to the player hosting the game locally.
    private static void send(MinecraftServer server, Component message)
    {
        server.execute(() ->
        {
            // The player is looked up by the id of the local client's user; if no such player is
            // on the server, the message is dropped.
            ServerPlayer player = server.m_6846_()
                    .m_11259_(Minecraft.m_91087_().m_91094_().m_92548_().getId());
            if (player != null)
            {
                player.m_6352_(message, player.m_142081_());
            }
        });
    }

    private static String worldPath(MinecraftServer server)
    {
        // start and stop both compute this absolute, normalized path the same way, so they name
        // the same world.
        return server.m_129843_(LevelResource.f_78182_)
                .toAbsolutePath()
                .normalize()
                .toString();
    }

    public static final class NodeOption
    {
        private final int id;
        private final String name;
        private final String region;

        public NodeOption(int id, String name, String region)
        {
            this.id = id;
            this.name = name;
            this.region = region;
        }

        public int getId()
        {
            return id;
        }

        public String getDisplayName()
        {
            // A null or blank region shows the name alone; name "Alpha" with region "EU" shows
            // "Alpha (EU)".
            return region == null || region.trim().isEmpty() ? name : name + " (" + region + ")";
        }
    }
}

package com.uu.uwulan;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.uu.uwulan.network.UwUFrpBridge;

import java.nio.file.*;
import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.*;
import net.minecraft.util.HttpUtil;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.Bridge;

class UwULanTest {

    @TempDir
    Path folder;
    private Minecraft minecraft;
    private Bridge bridge;

    @AfterEach
    void stopBridge() {
        if (this.bridge != null) {
            this.bridge.server.stop(0);
        }
    }

    // Starts the stand-in bridge when given arguments (port 0: any free one), then the game.
    private void start(final String... bridgeArguments) throws Exception {
        int port = HttpUtil.m_13939_();
        if (bridgeArguments.length > 0) {
            this.bridge = Bridge.start(bridgeArguments);
            port = this.bridge.server.getAddress().getPort();
        }
        System.setProperty("uwufrp.bridge.port", Integer.toString(port));
        this.minecraft = Main.start(this.folder.toFile(), UwULan.class.getName());
    }

    private void run(final String... lines) throws Exception {
        for (final String line : lines) {
            Main.run(this.minecraft, line);
        }
    }

    private String label(final int control) {
        return this.minecraft.f_91080_.widgets.get(control).label();
    }

    private <T> T await(final Supplier<T> probe) throws InterruptedException {
        for (int attempt = 0; attempt < 100; attempt++) {
            final T found = probe.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Nothing came");
    }

    private TranslatableComponent chat(final String key) throws InterruptedException {
        return this.await(() -> this.minecraft.f_91065_.chat.messages.stream()
                .filter(message -> message instanceof TranslatableComponent translatable && translatable.key.equals(key))
                .map(TranslatableComponent.class::cast).findFirst().orElse(null));
    }

    private void awaitLabel(final int control, final String label) throws InterruptedException {
        this.await(() -> this.label(control).equals(label) ? label : null);
    }

    @Test
    void startPublishesAppliesAndSavesTheScreenValues() throws Exception {
        this.start();
        final int port = HttpUtil.m_13939_();
        this.run("lan", "type 4 " + port, "type 5 5", "type 6 Hi", "click 2", "click 8", "click 9", "click 9", "click 10", "click 0");
        final IntegratedServer server = this.minecraft.m_91092_();
        assertEquals("Local game hosted on port " + port, this.chat("commands.publish.started").getString());
        assertEquals(List.of(port, 5, "Hi", false, true, true, false), List.of(server.m_7010_(), server.playerList.f_11193_,
                server.motd, server.pvp, server.enforceWhitelist, server.playerList.whitelist, server.onlineMode));
        assertEquals(4, server.playerList.ops.get(this.minecraft.m_91094_().m_92548_().getId()).level());
        UwULanUnit.readConfig(server);
        final UwULanUnit.Config saved = UwULanUnit.getConfig(server);
        assertEquals(List.of(port, 5, "Hi", "spectator", true, false, false, true), List.of(saved.port, saved.maxPlayers,
                saved.motd, saved.GameMode, saved.Whitelist, saved.PvP, saved.OnlineMode, saved.EnableUUIDFixer));
    }

    @Test
    void screenReadsTheSavedFileElseTheWorldAndBackKeepsIt() throws Exception {
        this.start();
        this.minecraft.m_91092_().worldData.gameType = GameType.CREATIVE;
        this.run("lan");
        assertEquals(List.of("Game Mode: Creative", "Allow Cheats: ON"), List.of(this.label(2), this.label(3)));
        this.run("type 6 Saved", "click 2", "click 0", "lan", "type 6 Dropped", "click 1");
        assertEquals(Screen.class, this.minecraft.f_91080_.getClass());
        this.run("lan");
        assertEquals(List.of("Game Mode: Adventure", "> Saved"), List.of(this.label(2), this.label(6)));
        Files.writeString(this.folder.resolve("saves/New World/uwulan.json"), "");
        this.run("lan");
        assertEquals(List.of("Game Mode: Creative", "> LAN World"), List.of(this.label(2), this.label(6)));
    }

    @Test
    void startIsOffForPortsOutside1024To65535OrBadPlayers() throws Exception {
        this.start();
        for (final String typed : List.of("4 1023", "4 65536", "4 port", "5 x", "4 1024")) {
            this.run("lan", "type " + typed, "type 6 Hi");
            assertEquals(typed.equals("4 1024"), this.minecraft.f_91080_.widgets.get(0).f_93623_, typed);
        }
    }

    @Test
    void nodesCycleAndTheTunnelIsCreatedReusedAndStopped() throws Exception {
        this.start("0", "1:Tokyo-1:JP:tokyo.example", "2:Osaka-1::osaka.example");
        assertTrue(this.bridge.tunnels.containsKey("voice"));
        this.run("lan");
        this.awaitLabel(11, "UwUFrp Node: Tokyo-1 (JP)");
        this.run("click 11");
        assertEquals("UwUFrp Node: Osaka-1", this.label(11));
        this.run("click 11", "click 0");
        final Component address = (Component) this.chat("uwulan.uwufrp.started.created").args[0];
        assertEquals("tokyo.example:30001 (click to copy)", address.getString());
        assertEquals("tokyo.example:30001", address.style.clickEvent.value());
        // The first Start still holds the LAN port and the tunnel.
        this.run("lan", "click 0");
        this.chat("commands.publish.failed");
        assertEquals(address.getString(), ((Component) this.chat("uwulan.uwufrp.started.reused").args[0]).getString());
        this.run("stop");
        this.chat("uwulan.uwufrp.stopped");
        UwUFrpBridge.stopVoice();
        assertTrue(this.bridge.tunnels.isEmpty());
    }

    @ParameterizedTest
    @CsvSource({"'', bridge unavailable, not_running, UwUFrp bridge is not running",
        "0 --logged-out, bridge unavailable, not_logged_in, Log in to UwUFrp in the bridge first",
        "0, none, failed, UwUFrp tunnel failed: No UwUFrp node with id 0"})
    void startWithoutATunnelSaysWhy(final String bridge, final String node, final String key, final String text) throws Exception {
        this.start(bridge.isEmpty() ? new String[0] : bridge.split(" "));
        this.run("lan");
        this.awaitLabel(11, "UwUFrp Node: " + node);
        this.run("click 0");
        assertEquals(text, this.chat("uwulan.uwufrp." + key).getString());
    }

    @Test
    void uuidFixerGivesOfflinePlayersTheirCachedProfile() throws Exception {
        this.start();
        final GameProfile alex = new GameProfile(null, "Alex");
        final GameProfile steve = new GameProfile(null, "Steve");
        final GameProfile cached = new GameProfile(UUID.randomUUID(), "Alex");
        this.minecraft.m_91092_().profileCache.put("Alex", cached);
        final UwULanUnit.Config config = new UwULanUnit.Config();
        config.port = HttpUtil.m_13939_();
        UwULanUnit.openToLan(config);
        assertSame(alex, UUIDFixer.fix(alex));
        config.EnableUUIDFixer = true;
        UwULanUnit.openToLan(config);
        assertSame(cached, UUIDFixer.fix(alex));
        assertSame(steve, UUIDFixer.fix(steve));
        config.ForceOfflinePlayers = List.of("Alex");
        UwULanUnit.openToLan(config);
        assertSame(alex, UUIDFixer.fix(alex));
    }
}

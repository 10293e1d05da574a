/*
 * Keeps one LAN configuration per server, stores it as pretty-printed JSON in "uwulan.json", and
 * applies it when the world is published. readConfig must run before getConfig for a server, and
 * close drops that entry and stops the relay bridge. openToLan pushes the Config into the server,
 * its player list and the static UUIDFixer fields. It starts UwUFrpBridge only when m_6992_ is
 * true, then runs the legacy user-file conversion.
 */
package com.uu.uwulan;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.uu.uwulan.mixin.PlayerListAccessor;
import com.uu.uwulan.network.UwUFrpBridge;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.server.players.PlayerList;
import net.minecraft.server.players.ServerOpListEntry;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelResource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class UwULanUnit {

    public static final Logger LOGGER = LogManager.getLogger(UwULanUnit.class);
    /**
     * Weak keys keep an entry from holding its server reachable, and every map call is
     * synchronized.
     */
    private static final Map<MinecraftServer, Config> CONFIGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private UwULanUnit() {
    }

    public static Config getConfig(final MinecraftServer server) {
        // Throws NullPointerException with this message if readConfig has not run for this server,
        // or if close has removed the entry.
        return Objects.requireNonNull(CONFIGS.get(server), "UwULan configuration has not been loaded");
    }

    public static void readConfig(final MinecraftServer server) {
        final Path location = server.m_129843_(LevelResource.f_78182_).resolve("uwulan.json");
        final Config config;
        try {
            // A missing file throws IOException. Gson returns null for empty text, which is turned
            // into JsonParseException so that it takes the same fallback. Keys absent from the
            // JSON keep Config's initial values, because Config has a no-arg constructor.
            config = GSON.fromJson(new String(Files.readAllBytes(location), StandardCharsets.UTF_8), Config.class);
            if (config == null) {
                throw new JsonParseException("Empty UwULan configuration");
            }
            config.location = location;
        } catch (final IOException | JsonParseException exception) {
            final Config defaults = new Config();
            defaults.location = location;
            // This flag tells the screen to seed the defaults from the running world.
            defaults.needsDefaults = true;
            CONFIGS.put(server, defaults);
            return;
        }
        CONFIGS.put(server, config);
    }

    public static void saveConfig(final Config config) {
        // Configs from readConfig always have a location, so this skip applies only to ones built
        // elsewhere.
        if (config.location == null) {
            return;
        }

        try {
            // TRUNCATE_EXISTING replaces the entire file. Gson leaves out the transient location
            // and needsDefaults fields.
            Files.write(config.location, GSON.toJson(config).getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        } catch (final IOException exception) {
            LOGGER.warn("Unable to save UwULan configuration", exception);
        }
    }

    public static void openToLan(final Config config) {
        final Minecraft minecraft = Minecraft.m_91087_();
        final IntegratedServer server = minecraft.m_91092_();
        if (server == null) {
            return;
        }

        final PlayerList playerList = server.m_6846_();
        // The motd is set before publishing. The settings below are applied whether m_7386_
        // reports success or failure.
        server.m_129989_(config.motd);
        final TranslatableComponent message = server.m_7386_(GameType.m_46400_(config.GameMode), config.AllowCommands, config.port)
                ? new TranslatableComponent("commands.publish.started", config.port)
                : new TranslatableComponent("commands.publish.failed");
        minecraft.f_91065_.m_93076_().m_93785_(message);
        ((PlayerListAccessor) playerList).setMaxPlayers(config.maxPlayers);
        server.m_129985_(config.OnlineMode);
        server.m_129997_(config.PvP);
        server.m_130004_(config.Whitelist);
        playerList.m_6628_(config.Whitelist);
        // With commands allowed, the host gets an op entry at permission level 4; otherwise any
        // entry for the host's name is removed.
        if (config.AllowCommands) {
            playerList.m_11307_().m_11381_(new ServerOpListEntry(minecraft.m_91094_().m_92548_(), 4,
                    playerList.m_5765_(minecraft.m_91094_().m_92548_())));
        } else {
            playerList.m_11307_().m_11393_(minecraft.m_91094_().m_92548_());
        }
        playerList.m_11284_(config.AllPlayersCheats);
        // These are static, so the most recent openToLan call decides UUIDFixer's behaviour for
        // every server.
        UUIDFixer.EnableUUIDFixer = config.EnableUUIDFixer;
        UUIDFixer.ForceOfflinePlayers = config.ForceOfflinePlayers;

        if (server.m_6992_()) {
            UwUFrpBridge.start(server, server.m_7010_(), config.uwufrpNodeId);
        }

        if (convertOldUsers(server)) {
            server.m_129927_().m_11006_();
        }
    }

    public static void close(final MinecraftServer server) {
        CONFIGS.remove(server);
        UwUFrpBridge.stop(server);
    }

    /**
     * Each converter is tried up to three times (index 0 to 2), until it returns true.
     */
    public static boolean convertOldUsers(final MinecraftServer server) {
        boolean converted = false;
        for (int index = 0; !converted && index <= 2; index++) {
            converted = OldUsersConverter.m_11081_(server);
        }
        boolean ipBans = false;
        for (int index = 0; !ipBans && index <= 2; index++) {
            ipBans = OldUsersConverter.m_11098_(server);
        }
        boolean ops = false;
        for (int index = 0; !ops && index <= 2; index++) {
            ops = OldUsersConverter.m_11102_(server);
        }
        boolean whitelist = false;
        for (int index = 0; !whitelist && index <= 2; index++) {
            whitelist = OldUsersConverter.m_11104_(server);
        }
        // Returns true if any of the four converters succeeded. When none succeed, it makes twelve
        // calls in all.
        return converted || ipBans || ops || whitelist;
    }

    /**
     * Field names are the JSON keys, and these initial values apply whenever the file is missing
     * or unreadable.
     */
    public static final class Config {
        public int port = 25565;
        public int maxPlayers = 8;
        public String GameMode = "survival";
        /**
         * The default is resolved from the translation key each time a Config is constructed.
         */
        public String motd = new TranslatableComponent("lanServer.title").getString();
        public boolean AllPlayersCheats = false;
        public boolean Whitelist = false;
        public boolean AllowCommands = false;
        public boolean OnlineMode = true;
        public boolean EnableUUIDFixer = false;
        public List<String> ForceOfflinePlayers = Collections.emptyList();
        public boolean PvP = true;
        /**
         * The screen sets this to 0 when the node list comes back empty.
         */
        public int uwufrpNodeId = 0;
        public transient Path location;
        public transient boolean needsDefaults;
    }
}

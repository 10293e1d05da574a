/*
 * Lets the player set the options for hosting the running single-player world on LAN, then saves
 * them and publishes the world. The constructor loads the per-server Config through UwULanUnit and
 * seeds it from the running world when no saved file could be read. Toggle and cycle callbacks
 * write straight into that shared Config, while the three edit boxes are copied into it only when
 * Start is pressed. Start then runs saveEdits, saveConfig and openToLan in that order. The relay
 * node list arrives asynchronously from UwUFrpBridge, and the node button cycles through it.
 */
package com.uu.uwulan;

import com.mojang.blaze3d.vertex.PoseStack;
import com.uu.uwulan.network.UwUFrpBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.util.HttpUtil;
import net.minecraft.world.level.GameType;

public final class UwULanScreen extends Screen {

    private final Screen previousScreen;
    /**
     * This is the same object UwULanUnit keeps in its map, so toggles changed before Cancel stay
     * in memory even though only Start writes them to disk.
     */
    private final UwULanUnit.Config config;
    /**
     * Empty until the loadNodes callback fills it, so node clicks before then do nothing.
     */
    private final List<UwUFrpBridge.NodeOption> nodes = new ArrayList<>();
    private Button startButton;
    private EditBox portEdit;
    private EditBox playersEdit;
    private EditBox motdEdit;
    private Button nodeButton;

    public UwULanScreen(final Screen previousScreen) {
        super(new TranslatableComponent("lanServer.title"));
        this.previousScreen = previousScreen;

        final Minecraft mc = Minecraft.m_91087_();
        // readConfig must come first: it rereads the file on every construction, and getConfig
        // throws if no entry exists yet.
        UwULanUnit.readConfig(mc.m_91092_());
        this.config = UwULanUnit.getConfig(mc.m_91092_());
        // needsDefaults is true only on readConfig's fallback path; the seeded values are written
        // to disk once Start saves.
        if (this.config.needsDefaults) {
            this.config.port = HttpUtil.m_13939_();
            // AllowCommands defaults to true for any game type except SPECTATOR.
            this.config.AllowCommands = mc.m_91092_().m_129910_().m_5464_() != GameType.SPECTATOR;
            this.config.GameMode = mc.m_91092_().m_129910_().m_5464_().m_46405_();
            this.config.OnlineMode = mc.m_91092_().m_129797_();
            this.config.ForceOfflinePlayers = Collections.emptyList();
            this.config.needsDefaults = false;
        }
    }

    @Override
    protected void m_7856_() {
        // Both 150-wide columns plus the 10 gap span 310, from left to left+310; the three 96-wide
        // boxes at left, left+107 and left+214 end at the same edge.
        final int left = this.f_96543_ / 2 - 155;
        // Rows are spaced closer when f_96544_ is under 228: compact gives rows 24, 48, 72, 120
        // and otherwise 36, 70, 124, 172.
        final boolean compact = this.f_96544_ < 228;
        final int row1 = compact ? 24 : 36;
        final int row2 = row1 + (compact ? 24 : 34);
        final int row3 = row2 + (compact ? 24 : 54);
        final int row4 = row3 + 48;

        // saveEdits must run before saveConfig so typed values reach the file, and openToLan reads
        // that same Config.
        this.startButton = this.m_142416_(new Button(left, this.f_96544_ - 32, 150, 20,
                new TranslatableComponent("lanServer.start"), button -> {
            this.saveEdits();
            UwULanUnit.saveConfig(this.config);
            UwULanUnit.openToLan(this.config);
            this.f_96541_.m_91341_();
            this.f_96541_.m_91152_(null);
        }));
        this.m_142416_(new Button(left + 160, this.f_96544_ - 32, 150, 20,
                CommonComponents.f_130656_, button -> this.f_96541_.m_91152_(this.previousScreen)));
        // GameMode is stored as the string from m_46405_ and turned back into a GameType with
        // m_46400_.
        this.m_142416_(CycleButton.m_168894_(GameType::m_151500_)
                .m_168961_(GameType.SURVIVAL, GameType.SPECTATOR, GameType.CREATIVE, GameType.ADVENTURE)
                .m_168948_(GameType.m_46400_(this.config.GameMode))
                .m_168936_(left, row1, 150, 20, new TranslatableComponent("selectWorld.gameMode"),
                        (button, value) -> this.config.GameMode = value.m_46405_()));
        this.m_142416_(CycleButton.m_168916_(this.config.AllowCommands)
                .m_168936_(left + 160, row1, 150, 20, new TranslatableComponent("selectWorld.allowCommands"),
                        (button, value) -> this.config.AllowCommands = value));
        this.portEdit = new EditBox(this.f_96547_, left, row2, 96, 20, new TextComponent(Integer.toString(this.config.port)));
        this.portEdit.m_94144_(Integer.toString(this.config.port));
        this.portEdit.m_94199_(5);
        // validateEdits treats its argument as the port text, which is why the other boxes pass
        // portEdit's text instead of their own.
        this.portEdit.m_94151_(this::validateEdits);
        this.m_142416_(this.portEdit);
        this.playersEdit = new EditBox(this.f_96547_, left + 107, row2, 96, 20, new TextComponent(Integer.toString(this.config.maxPlayers)));
        this.playersEdit.m_94144_(Integer.toString(this.config.maxPlayers));
        // Each responder checks all three boxes, so no edit re-enables Start past a bad one.
        this.playersEdit.m_94151_(value -> this.validateEdits(this.portEdit.m_94155_()));
        this.m_142416_(this.playersEdit);
        this.motdEdit = new EditBox(this.f_96547_, left + 214, row2, 96, 20, new TextComponent(this.config.motd));
        this.motdEdit.m_94144_(this.config.motd);
        this.motdEdit.m_94199_(32);
        this.motdEdit.m_94151_(value -> this.validateEdits(this.portEdit.m_94155_()));
        this.m_142416_(this.motdEdit);
        this.m_142416_(CycleButton.m_168916_(this.config.AllPlayersCheats)
                .m_168936_(left, row3, 150, 20, new TranslatableComponent("uwulan.gui.AllPlayersCheats"),
                        (button, value) -> this.config.AllPlayersCheats = value));
        this.m_142416_(CycleButton.m_168916_(this.config.Whitelist)
                .m_168936_(left + 160, row3, 150, 20, new TranslatableComponent("uwulan.gui.Whitelist"),
                        (button, value) -> this.config.Whitelist = value));
        // One cycle button covers two Config fields: each OnlineMode value sets both OnlineMode
        // and EnableUUIDFixer.
        this.m_142416_(CycleButton.m_168894_(OnlineMode::getDisplayName)
                        .m_168961_(OnlineMode.values())
                        .m_168948_(OnlineMode.of(this.config.OnlineMode, this.config.EnableUUIDFixer))
                        .m_168936_(left, row3 + 24, 150, 20, new TranslatableComponent("uwulan.gui.OnlineMode"),
                                (button, value) -> {
                                    this.config.OnlineMode = value.getOnlineMode();
                                    this.config.EnableUUIDFixer = value.getFixUUID();
                                }));
        this.m_142416_(CycleButton.m_168916_(this.config.PvP)
                .m_168936_(left + 160, row3 + 24, 150, 20, new TranslatableComponent("uwulan.gui.PvP"),
                        (button, value) -> this.config.PvP = value));
        // The loading label stays until loadNodes' success or error callback replaces it.
        this.nodeButton = this.m_142416_(new Button(left, row4, 310, 20,
                new TranslatableComponent("uwulan.gui.uwufrpNode.loading"), button -> this.selectNextNode()));
        // Every call of this method requests the node list again.
        this.loadNodes();
    }

    /**
     * Non-numbers and ports below 1024 disable Start, as do a non-numeric player count and an empty
     * MOTD. For example, "80" disables it and "25565" enables it.
     */
    private void validateEdits(final String value) {
        try {
            final int port = Integer.parseInt(value);
            // The player count is parsed only so that non-numbers throw; its value is not
            // range-checked, so "0" passes.
            Integer.parseInt(this.playersEdit.m_94155_());
            // For example, "70000" disables Start, because it is above 65535.
            this.startButton.f_93623_ = port >= 1024 && port <= 65535 && !this.motdEdit.m_94155_().isEmpty();
        } catch (final NumberFormatException ignored) {
            this.startButton.f_93623_ = false;
        }
    }

    /**
     * Runs only from Start, which validateEdits enables only when both numbers parse.
     */
    private void saveEdits() {
        this.config.port = Integer.parseInt(this.portEdit.m_94155_());
        this.config.maxPlayers = Integer.parseInt(this.playersEdit.m_94155_());
        this.config.motd = this.motdEdit.m_94155_();
    }

    private void loadNodes() {
        // Both callbacks go through f_96541_.execute before touching nodes, config or nodeButton.
        UwUFrpBridge.loadNodes(nodes -> this.f_96541_.execute(() -> {
            this.nodes.clear();
            this.nodes.addAll(nodes);
            // If the list is empty, the id is reset to 0. If the saved id is present, it is kept;
            // otherwise the first node is chosen. For example, with a saved id 7 and nodes [3, 5],
            // the id becomes 3.
            if (this.nodes.isEmpty()) {
                this.config.uwufrpNodeId = 0;
                this.nodeButton.m_93666_(new TranslatableComponent("uwulan.gui.uwufrpNode.none"));
            } else if (this.nodes.stream().anyMatch(n -> n.getId() == this.config.uwufrpNodeId)) {
                this.updateNodeButton();
            } else {
                this.config.uwufrpNodeId = this.nodes.get(0).getId();
                this.updateNodeButton();
            }
        }), error -> this.f_96541_.execute(() -> this.nodeButton.m_93666_(
                new TranslatableComponent("uwulan.gui.uwufrpNode.error"))));
    }

    private void selectNextNode() {
        if (this.nodes.isEmpty()) {
            return;
        }

        // Starting at 0 makes an id not in the list jump to the first node. With ids [3, 5, 9] and
        // current 9, i = 2 gives (2 + 1) % 3 = 0, so the choice wraps to 3.
        int index = 0;
        for (int i = 0; i < this.nodes.size(); i++) {
            if (this.nodes.get(i).getId() == this.config.uwufrpNodeId) {
                index = (i + 1) % this.nodes.size();
                break;
            }
        }

        this.config.uwufrpNodeId = this.nodes.get(index).getId();
        this.updateNodeButton();
    }

    private void updateNodeButton() {
        // If no node matches, the label is left as it was.
        for (final UwUFrpBridge.NodeOption node : this.nodes) {
            if (node.getId() == this.config.uwufrpNodeId) {
                this.nodeButton.m_93666_(new TranslatableComponent(
                        "uwulan.gui.uwufrpNode", node.getDisplayName()));
                return;
            }
        }
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        this.m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 16, 16777215);
        // This repeats m_7856_'s row1 rule and must stay in step with it. labelY falls 12 above
        // row2 in both layouts: 36 against 48, and 58 against 70.
        final int row1 = this.f_96544_ < 228 ? 24 : 36;
        final int labelY = row1 + (this.f_96544_ < 228 ? 12 : 22);
        // The x offsets equal left+6, left+112 and left+218, which puts each label just inside its
        // edit box.
        m_93243_(poseStack, this.f_96547_, new TranslatableComponent("uwulan.gui.port"), this.f_96543_ / 2 - 149, labelY, 16777215);
        m_93243_(poseStack, this.f_96547_, new TranslatableComponent("uwulan.gui.players"), this.f_96543_ / 2 - 43, labelY, 16777215);
        m_93243_(poseStack, this.f_96547_, new TranslatableComponent("uwulan.gui.motd"), this.f_96543_ / 2 + 63, labelY, 16777215);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}

package com.uu.uwulan;

import com.uu.uwulan.network.UwUFrpBridge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ShareToLanScreen;
import net.minecraftforge.client.event.ScreenOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("uwulan")
public final class UwULan {

    public UwULan() {
        MinecraftForge.EVENT_BUS.register(this);
        UwUFrpBridge.startVoice(Minecraft.m_91087_().f_91069_.toPath());
        Runtime.getRuntime().addShutdownHook(new Thread(UwUFrpBridge::stopVoice));
    }

    // The pause menu is still the open screen here, so Back returns to it.
    @SubscribeEvent
    public void onScreenOpen(final ScreenOpenEvent event) {
        if (event.getScreen() instanceof ShareToLanScreen) {
            event.setScreen(new UwULanScreen(Minecraft.m_91087_().f_91080_));
        }
    }

    @SubscribeEvent
    public void onServerStopping(final ServerStoppingEvent event) {
        UwULanUnit.close(event.getServer());
    }
}

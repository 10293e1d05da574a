package com.uu.uwulan.mixin;

import com.mojang.authlib.GameProfile;
import com.uu.uwulan.UUIDFixer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// m_10038_ makes the profile of a player who joins without authentication.
@Mixin(targets = "net.minecraft.server.network.ServerLoginPacketListenerImpl")
public abstract class ServerLoginPacketListenerImplMixin {

    @Inject(method = "m_10038_", at = @At("RETURN"), cancellable = true)
    private void uwulan$fixUUID(final GameProfile original, final CallbackInfoReturnable<GameProfile> callback) {
        callback.setReturnValue(UUIDFixer.fix(callback.getReturnValue()));
    }
}

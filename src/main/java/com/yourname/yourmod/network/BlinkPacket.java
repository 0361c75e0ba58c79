/*
 * Client request that moves a "sans" sender a short way over the ground, for 25 stamina through
 * Stats.useStamina. Other roles and a refused spend leave the sender where they are.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BlinkPacket {

    public static void encode(BlinkPacket msg, FriendlyByteBuf buf) {}

    public static BlinkPacket decode(FriendlyByteBuf buf) {
        return new BlinkPacket();
    }

    public static void handle(BlinkPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            if (!"sans".equals(Stats.getRole(sp.m_20148_()))) return;

            if (!Stats.useStamina(sp.m_20148_(), 25)) return;

            // Same dash as the dodge: 5 blocks along the horizontal part of the look
            Vec3 dir = sp.m_20154_().m_82541_();
            // x and z each move by dir times 5 while y is kept, so any vertical part of dir
            // shortens the step. With dir = (0.6, 0.8, 0), the sender moves 3 in x and 0 in z.
            sp.teleportTo(sp.m_20185_() + dir.f_82479_ * 5, sp.m_20186_(), sp.m_20189_() + dir.f_82481_ * 5);
        });

        ctx.get().setPacketHandled(true);
    }
}

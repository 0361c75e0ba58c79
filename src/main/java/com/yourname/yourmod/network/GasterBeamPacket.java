/*
 * Client request that hands a "gaster" sender to GasterStats.useCorruptBlast on the server thread;
 * any other role, or a missing sender, makes it a no-op.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.GasterStats;
import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class GasterBeamPacket {

    public static void encode(GasterBeamPacket msg, FriendlyByteBuf buf) {}

    public static GasterBeamPacket decode(FriendlyByteBuf buf) {
        return new GasterBeamPacket();
    }

    public static void handle(GasterBeamPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            if (!"gaster".equals(Stats.getRole(sp.m_20148_()))) return;

            // Unlike BeamPacket and BlasterPacket, this handler makes no Stats.useStamina call of
            // its own.
            GasterStats.useCorruptBlast(sp);
        });

        ctx.get().setPacketHandled(true);
    }
}

/*
 * Client request that calls MettatonTriviaManager.startTrivia for a sender whose Stats role is
 * "mettaton". Nothing is carried in the message, so encode writes nothing and decode returns a
 * fresh instance.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.MettatonTriviaManager;
import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class MettatonTriviaPacket {

    public static void encode(MettatonTriviaPacket msg, FriendlyByteBuf buf) {}

    public static MettatonTriviaPacket decode(FriendlyByteBuf buf) {
        return new MettatonTriviaPacket();
    }

    public static void handle(MettatonTriviaPacket msg, Supplier<NetworkEvent.Context> ctx) {

        // Queued onto the main server thread, where the role lookup and startTrivia run.
        ctx.get().enqueueWork(() -> {

            ServerPlayer player = ctx.get().getSender();

            if (player == null) return;

            // only mettaton
            if (!"mettaton".equals(Stats.getRole(player.m_20148_()))) return;

            MettatonTriviaManager.startTrivia(player);
        });

        // Set outside the queued lambda, so the packet counts as handled even if the work later
        // returns early.
        ctx.get().setPacketHandled(true);
    }
}

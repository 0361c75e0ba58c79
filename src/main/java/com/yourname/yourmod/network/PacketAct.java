/*
 * Empty client request forwarded to ServerGameplay.act for the sender; this handler tests only
 * that a sender exists, with no role or stamina check of its own.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.ServerGameplay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketAct {

    public static void encode(PacketAct msg, FriendlyByteBuf buf) {}

    public static PacketAct decode(FriendlyByteBuf buf) {
        return new PacketAct();
    }

    public static void handle(PacketAct msg, Supplier<NetworkEvent.Context> ctx) {

        // enqueueWork moves the call onto the main server thread instead of the network thread.
        ctx.get().enqueueWork(() -> {

            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerGameplay.act(player);
        });

        ctx.get().setPacketHandled(true);
    }
}

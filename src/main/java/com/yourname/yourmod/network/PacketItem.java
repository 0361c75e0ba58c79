/*
 * Empty client request forwarded to ServerGameplay.item for the sender. Apart from a non-null
 * sender, no condition is checked here.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.ServerGameplay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketItem {

    public static void encode(PacketItem msg, FriendlyByteBuf buf) {}

    public static PacketItem decode(FriendlyByteBuf buf) {
        return new PacketItem();
    }

    public static void handle(PacketItem msg, Supplier<NetworkEvent.Context> ctx) {

        // enqueueWork moves the call onto the main server thread instead of the network thread.
        ctx.get().enqueueWork(() -> {

            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerGameplay.item(player);
        });

        ctx.get().setPacketHandled(true);
    }
}

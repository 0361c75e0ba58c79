/*
 * Empty client request passed to ServerGameplay.mercy for the sender. Other than needing a
 * non-null sender, this handler applies no role or stamina check.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.ServerGameplay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketMercy {

    public static void encode(PacketMercy msg, FriendlyByteBuf buf) {}

    public static PacketMercy decode(FriendlyByteBuf buf) {
        return new PacketMercy();
    }

    public static void handle(PacketMercy msg, Supplier<NetworkEvent.Context> ctx) {

        // enqueueWork moves the call onto the main server thread instead of the network thread.
        ctx.get().enqueueWork(() -> {

            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerGameplay.mercy(player);
        });

        ctx.get().setPacketHandled(true);
    }
}

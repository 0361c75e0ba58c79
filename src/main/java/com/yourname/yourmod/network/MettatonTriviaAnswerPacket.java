/*
 * Carries one answer string from client to server, where MettatonTriviaManager.checkAnswer judges
 * it for the sending player. encode and decode write and read that single string, so the string
 * field is the whole wire format.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.MettatonTriviaManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class MettatonTriviaAnswerPacket {

    private final String answer;

    public MettatonTriviaAnswerPacket(String answer) {
        this.answer = answer;
    }

    public static void encode(MettatonTriviaAnswerPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.answer);
    }

    public static MettatonTriviaAnswerPacket decode(FriendlyByteBuf buf) {
        return new MettatonTriviaAnswerPacket(buf.m_130277_());
    }

    public static void handle(MettatonTriviaAnswerPacket msg, Supplier<NetworkEvent.Context> ctx) {

        ctx.get()
                .enqueueWork(() -> {

                    ServerPlayer player = ctx.get().getSender();

                    // getSender is null when the packet did not arrive from a player connection on
                    // the server, so there is no player to check the answer for.
                    if (player == null) return;

                    MettatonTriviaManager.checkAnswer(
                            player,
                            msg.answer
                    );
                });

        ctx.get()
                .setPacketHandled(true);
    }
}

/*
 * Copies one player's stamina and DT from server to client. The UUID, int stamina and double DT
 * are written and read in that order. The client handler stores both values under the UUID in
 * StaminaHUD.CLIENT_STAMINA and CLIENT_DT, replacing any earlier pair.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.StaminaHUD;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketStatsSync {

    private final UUID id;
    private final int stamina;
    private final double dt;

    public PacketStatsSync(UUID id, int stamina, double dt) {
        this.id = id;
        this.stamina = stamina;
        this.dt = dt;
    }

    public static void encode(PacketStatsSync msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.id);
        buf.writeInt(msg.stamina);
        buf.writeDouble(msg.dt);
    }

    public static PacketStatsSync decode(FriendlyByteBuf buf) {
        return new PacketStatsSync(
                buf.m_130259_(),
                buf.readInt(),
                buf.readDouble()
        );
    }

    public static void handle(PacketStatsSync msg,
                              Supplier<NetworkEvent.Context> ctx) {

        ctx.get().enqueueWork(() -> {
            // Both maps are written in the same queued task on the main thread, so code reading
            // them there sees stamina and DT from the same packet.
            StaminaHUD.CLIENT_STAMINA.put(msg.id, msg.stamina);
            StaminaHUD.CLIENT_DT.put(msg.id, msg.dt);
        });

        ctx.get().setPacketHandled(true);
    }
}

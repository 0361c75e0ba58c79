/*
 * Sent from the server to all clients whenever a heal beam is set or cleared. The handler mirrors
 * the pair into PacketHealBeam.CLIENT_HEAL_TARGET. The two UUIDs are written and read in
 * healer-then-target order.
 */
package com.yourname.yourmod.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketHealBeamSync {

    private final UUID healer;
    private final UUID target;

    public PacketHealBeamSync(UUID healer, UUID target) {
        this.healer = healer;
        this.target = target;
    }

    public static void encode(PacketHealBeamSync msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.healer);
        buf.m_130077_(msg.target);
    }

    public static PacketHealBeamSync decode(FriendlyByteBuf buf) {
        return new PacketHealBeamSync(
                buf.m_130259_(),
                buf.m_130259_()
        );
    }

    public static void handle(PacketHealBeamSync msg, Supplier<NetworkEvent.Context> ctx) {

        ctx.get().enqueueWork(() -> {

            // A pair whose target equals its healer is the clear signal that PacketHealBeam sends
            // for id -1, so that entry is removed instead of stored.
            if (msg.healer.equals(msg.target)) PacketHealBeam.CLIENT_HEAL_TARGET.remove(msg.healer);
            else PacketHealBeam.CLIENT_HEAL_TARGET.put(msg.healer, msg.target);
        });

        ctx.get().setPacketHandled(true);
    }
}

/*
 * Tells clients which player an uber is on, with a type string that PacketHealUber fills with the
 * target's role. The handler stores target-to-type in UBER_VISUAL on the client.
 */
package com.yourname.yourmod.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketUberSync {

    public static final Map<UUID, String> UBER_VISUAL = new HashMap<>();

    private final UUID target;
    private final String type;

    public PacketUberSync(UUID target, String type) {
        this.target = target;
        this.type = type;
    }

    public static void encode(PacketUberSync msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.target);
        buf.m_130070_(msg.type);
    }

    public static PacketUberSync decode(FriendlyByteBuf buf) {
        return new PacketUberSync(
                buf.m_130259_(),
                buf.m_130277_()
        );
    }

    public static void handle(PacketUberSync msg, Supplier<NetworkEvent.Context> ctx) {

        ctx.get().enqueueWork(() -> {

            // Each packet adds or replaces one entry, and nothing in this class removes entries,
            // so an entry stays after the uber that set it ends.
            UBER_VISUAL.put(msg.target, msg.type);
        });

        ctx.get().setPacketHandled(true);
    }
}

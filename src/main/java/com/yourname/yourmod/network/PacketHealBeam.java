/*
 * Sets or clears the player that a healer's beam points at. The client sends an entity id, or -1
 * to clear. The server handler resolves the id in the sender's level, keeps healer-to-target UUIDs
 * in HEAL_TARGET, and broadcasts a PacketHealBeamSync to all clients. That sync mirrors the pair
 * into CLIENT_HEAL_TARGET on each client. hasBeam and getTarget read the server map, and
 * PacketHealUber reads HEAL_TARGET directly to pick its target.
 */
package com.yourname.yourmod.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class PacketHealBeam {

    /**
     * Server-side and keyed by healer UUID, so each healer has at most one target and a new
     * request replaces the old one.
     */
    public static final Map<UUID, UUID> HEAL_TARGET = new HashMap<>();

    private final int targetId;

    public PacketHealBeam(int targetId) {
        this.targetId = targetId;
    }

    public static void encode(PacketHealBeam msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.targetId);
    }

    public static PacketHealBeam decode(FriendlyByteBuf buf) {
        return new PacketHealBeam(buf.readInt());
    }

    public static void handle(PacketHealBeam msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {

            ServerPlayer healer = ctx.get().getSender();
            if (healer == null) return;
            // -1 clears the target: the clients drop a healer synced with himself
            if (msg.targetId == -1) {
                HEAL_TARGET.remove(healer.m_20148_());
                ModNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PacketHealBeamSync(healer.m_20148_(), healer.m_20148_()));
                return;
            }

            // An id that does not resolve to a Player ends the request with no change, so the
            // previous target and the clients' copies stay as they were.
            Entity e = healer.m_284548_().m_6815_(msg.targetId);
            if (!(e instanceof Player target)) return;

            // A target farther than 30 by m_20270_ is ignored in the same way, keeping any earlier
            // target.
            if (healer.m_20270_(target) > 30) return;

            UUID healerId = healer.m_20148_();
            UUID targetId = target.m_20148_();
            HEAL_TARGET.put(healerId, targetId);

            // send sync to all clients
            ModNetwork.CHANNEL.send(
                    PacketDistributor.ALL.noArg(),
                    new PacketHealBeamSync(healerId, targetId)
            );



        });

        ctx.get().setPacketHandled(true);
    }

    // ================= STATIC API =================

    public static boolean hasBeam(UUID healer) {
        return HEAL_TARGET.containsKey(healer);
    }
    /**
     * Client-side copy of HEAL_TARGET, filled and cleared by PacketHealBeamSync's handler rather
     * than by this class.
     */
    public static final Map<UUID, UUID>
            CLIENT_HEAL_TARGET = new HashMap<>();
    public static UUID getTarget(UUID healer) {

        return HEAL_TARGET.get(healer);
    }
}

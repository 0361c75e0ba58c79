/*
 * Runs a client's fight request on the server. The packet is empty, and the handler damages every
 * LivingEntity in a box grown by 2 around the sender, except the sender. Each hit deals 1 plus the
 * bonus that RevengeTracker.consumeBonus returns for the sender's UUID.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.RevengeTracker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

public class PacketFight {

    public static void encode(PacketFight msg, FriendlyByteBuf buf) {}

    public static PacketFight decode(FriendlyByteBuf buf) {
        return new PacketFight();
    }

    public static void handle(PacketFight msg, Supplier<NetworkEvent.Context> ctx) {

        ctx.get().enqueueWork(() -> {

            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            AABB box = player.m_20191_().m_82400_(2);

            // consumeBonus is called once per request, before the entity search, and the same
            // total goes to every entity hit. For example, a bonus of 4 gives each entity 1 + 4 =
            // 5 damage.
            float bonusDamage = RevengeTracker.consumeBonus(player.m_20148_());
            float baseDamage = 1.0f; // base damage
            float totalDamage = baseDamage + bonusDamage;

            player.m_284548_().m_6249_(player, box, e -> e instanceof LivingEntity)
                    .forEach(e -> {
                        // The filter only tests for LivingEntity, so the sender is in the list and
                        // is skipped here; return ends this one lambda call, not the forEach.
                        if (e == player) return;

                        ((LivingEntity) e).m_6469_(
                                player.m_269291_().m_269075_(player),
                                totalDamage
                        );
                    });
        });

        ctx.get().setPacketHandled(true);
    }
}

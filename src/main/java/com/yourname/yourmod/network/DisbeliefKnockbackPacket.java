/*
 * Queued handler for an empty message: a "papyrus" sender can act only while disbelief is active,
 * and pays 20 stamina. Every other living entity close around them takes 15 damage from a
 * player-built source. Each has its motion replaced by a strong push away plus a lift of 1.2.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.DisbeliefPhaseManager;
import com.yourname.yourmod.Stats;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class DisbeliefKnockbackPacket {

    public static void encode(DisbeliefKnockbackPacket msg, FriendlyByteBuf buf) {}
    public static DisbeliefKnockbackPacket decode(FriendlyByteBuf buf) { return new DisbeliefKnockbackPacket(); }

    public static void handle(DisbeliefKnockbackPacket msg, Supplier<NetworkEvent.Context> ctx) {

        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {

            ServerPlayer player = context.getSender();
            if (player == null) return;
            if (!Stats.hasRole(player.m_20148_(), "papyrus") || !DisbeliefPhaseManager.isDisbelief()) return;

            // Stamina cost
            if (!Stats.useStamina(player.m_20148_(), 20)) return;

            Vec3 pos = player.m_20182_();
            double radius = 2.5;

            // The box is 5 × 5 horizontally and runs from 1 below to 2 above the player's feet.
            AABB area = new AABB(
                    pos.f_82479_ - radius, pos.f_82480_ - 1.0, pos.f_82481_ - radius,
                    pos.f_82479_ + radius, pos.f_82480_ + 2.0, pos.f_82481_ + radius
            );

            List<LivingEntity> enemies = player.m_9236_().m_6443_(
                    LivingEntity.class,
                    area,
                    e -> e != player
            );

            for (LivingEntity enemy : enemies) {
                enemy.m_6469_(player.m_269291_().m_269075_(player), 15);

                // e.g. an enemy 2 blocks east gives push (1, 0, 0), so its motion becomes (4.0,
                // 1.2, 0).
                Vec3 push = enemy.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                enemy.m_20334_(push.f_82479_ * 4.0, 1.2, push.f_82481_ * 4.0);
                enemy.f_19864_ = true;
            }
        });

        context.setPacketHandled(true);
    }
}

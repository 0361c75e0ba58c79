/*
 * Queued handler for an empty message: a "papyrus" sender can dash, but only while
 * `DisbeliefPhaseManager.isDisbelief()` is true, for 15 stamina. The player's motion is set along
 * the horizontal part of the look. Then every other living entity in a small box 2 blocks ahead is
 * damaged by an amount that depends on the phase and pushed away. The box is measured from the
 * player's position when the request is handled.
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

public class DisbeliefDashPacket {

    public static void encode(DisbeliefDashPacket msg, FriendlyByteBuf buf) {}
    public static DisbeliefDashPacket decode(FriendlyByteBuf buf) { return new DisbeliefDashPacket(); }

    public static void handle(DisbeliefDashPacket msg, Supplier<NetworkEvent.Context> ctx) {

        // The context is fetched once and reused inside the lambda and for marking the packet
        // handled.
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {

            ServerPlayer player = context.getSender();
            if (player == null) return;
            // Failing either the role or the disbelief check stops here, before any stamina is
            // charged.
            if (!Stats.hasRole(player.m_20148_(), "papyrus") || !DisbeliefPhaseManager.isDisbelief()) return;

            // Stamina cost
            if (!Stats.useStamina(player.m_20148_(), 15)) return;

            // Compute dash direction
            Vec3 look = player.m_20154_();
            // A near-zero look vector gives no direction to dash in; this check runs after stamina
            // has already been spent.
            if (look.m_82556_() < 0.0001) return;

            look = look.m_82541_();

            double dashForce = 2.5;
            double upward = 0.25;
            // Horizontal speed is 2.5 × the normalised look x and z, while vertical is a fixed
            // 0.25, so looking up does not dash upward.
            player.m_20334_(
                    look.f_82479_ * dashForce,
                    upward,
                    look.f_82481_ * dashForce
            );
            player.f_19812_ = true;

            // --- DAMAGE AROUND DASH PATH ---
            Vec3 center = player.m_20182_().m_82549_(look.m_82490_(2.0));
            // The box is centred 2 blocks along the look, reaching 1 block in each direction on
            // every axis.
            AABB area = new AABB(
                    center.f_82479_ - 1.0, center.f_82480_ - 1.0, center.f_82481_ - 1.0,
                    center.f_82479_ + 1.0, center.f_82480_ + 1.0, center.f_82481_ + 1.0
            );

            List<LivingEntity> enemies = player.m_9236_().m_6443_(
                    LivingEntity.class,
                    area,
                    e -> e != player
            );

            for (LivingEntity enemy : enemies) {
                // --- PHASE-DEPENDENT DAMAGE ---
                int phase = DisbeliefPhaseManager.getPhase();
                // Phase 2 deals 20 damage; every other phase deals 9.
                int dmg = 9;
                if (phase == 2) dmg = 20;

                enemy.m_6469_(player.m_269291_().m_269075_(player), dmg);

                // Apply knockback
                Vec3 push = enemy.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                // The push direction is measured from the player, not from the box centre. It is
                // scaled 1.5 horizontally with 0.5 up, replacing the enemy's motion.
                enemy.m_20334_(
                        push.f_82479_ * 1.5,
                        0.5,
                        push.f_82481_ * 1.5
                );

                enemy.f_19864_ = true;
            }
        });

        context.setPacketHandled(true);
    }
}

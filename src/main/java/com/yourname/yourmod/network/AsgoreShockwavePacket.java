/*
 * Queued handler for an empty message: a sender with the "asgore" role can spend 25 stamina on a
 * shockwave. It hits every living entity other than the sender inside a cube reaching 6 blocks
 * from them on each axis. Each target is pushed away horizontally, damaged by 4 + 2 × the level
 * from `KR.getLV`, and given a `m_20254_` value of 30.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class AsgoreShockwavePacket {

    public static void encode(AsgoreShockwavePacket msg, FriendlyByteBuf buf) {}

    public static AsgoreShockwavePacket decode(FriendlyByteBuf buf) {
        return new AsgoreShockwavePacket();
    }

    public static void handle(AsgoreShockwavePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {

            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Role check
            if (!Stats.hasRole(player.m_20148_(), "asgore")) return;

            // Stamina cost
            if (!Stats.useStamina(player.m_20148_(), 25)) return;

            // Shockwave center
            Vec3 center = player.m_20182_();
            double radius = 6.0;

            // A zero-size box at the centre inflated by 6 on each axis makes a 12-block cube, so
            // corner targets can be farther than 6 blocks away.
            AABB area = new AABB(center, center).m_82400_(radius);

            List<LivingEntity> hit = player.m_9236_().m_6443_(
                    LivingEntity.class,
                    area,
                    e -> e != player
            );

            // Damage scales with LV
            int lv = KR.getLV(player);
            // e.g. lv 0 gives 4 damage, lv 3 gives 10.
            float baseDamage = 4.0f + 2.0f * lv;

            // Push is the normalised direction from centre to target, scaled 1.8 horizontally with
            // a fixed 0.4 upward. Damage here uses `m_269549_` with no player argument, unlike the
            // player-built sources in the other attacks.
            for (LivingEntity target : hit) {

                // Apply knockback
                Vec3 push = target.m_20182_().m_82546_(center).m_82541_();
                target.m_5997_(push.f_82479_ * 1.8, 0.4, push.f_82481_ * 1.8);

                // Apply damage
                target.m_6469_(player.m_269291_().m_269549_(), baseDamage);

                // Burn effect
                target.m_20254_(30);
            }
        });

        ctx.get().setPacketHandled(true);
    }
}

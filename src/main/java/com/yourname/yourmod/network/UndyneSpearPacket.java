/*
 * Handles an empty request from a player with the "papyrus" role. It pays stamina in one of three
 * tiers chosen by the player's current health, then spawns spears in front of the eyes through
 * spawn(). That helper drops positions inside non-air blocks, turns off gravity and aims each
 * spear along its motion. A single fast spear is always thrown; the 30-spear wall and the
 * eight-spear ring are added only when their tier was paid for.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.ModEntities;
import com.yourname.yourmod.entity.SpearEntity;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class UndyneSpearPacket {

    public UndyneSpearPacket() {
    }

    public static void encode(UndyneSpearPacket msg, FriendlyByteBuf buf) {
    }

    public static UndyneSpearPacket decode(FriendlyByteBuf buf) {
        return new UndyneSpearPacket();
    }

    public static void handle(UndyneSpearPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null)
                return;

            UUID id = player.m_20148_();
            // A Papyrus in the third stage of his disbelief's phase 3 throws these
            if (!Stats.hasRole(id, "papyrus"))
                return;
            float hp = player.m_21223_();

            // =========================
            // STAMINA GATING
            // =========================
            int singleCost = 6;
            int wallCost = 50; // tweak if needed
            int patternCost = 70; // tweak if needed

            boolean canPattern = false;
            boolean canWall = false;

            // Tiers are tried from the most expensive down. Above 500 health all three attacks
            // cost 126, above 400 the spear plus wall cost 56, and otherwise the single spear
            // costs 6. Because && short-circuits, useStamina is only called for a tier whose
            // health test passed. If that call fails, the next tier is tried, so a player at 600
            // health who cannot pay 126 may still get the wall. If even 6 fails, nothing spawns.
            if (hp > 500 && Stats.useStamina(id, singleCost + wallCost + patternCost)) {
                canPattern = true;
                canWall = true;
            } else if (hp > 400 && Stats.useStamina(id, singleCost + wallCost)) {
                canWall = true;
            } else {
                if (!Stats.useStamina(id, singleCost))
                    return;
            }

            Level level = player.m_9236_();
            Vec3 look = player.m_20154_().m_82541_();
            // Spawn point for the single spear and centre of the ring: 0.6 blocks ahead of the
            // eyes.
            Vec3 base = player.m_146892_().m_82549_(look.m_82490_(0.6));

            // ===== VECTOR SETUP =====
            Vec3 right = new Vec3(0, 1, 0).m_82537_(look).m_82541_();
            Vec3 up = new Vec3(0, 1, 0);

            // =====================
            // SINGLE SPEAR (ALWAYS)
            // =====================
            spawn(level, base, look.m_82490_(2.8));

            // =====================
            // WALL
            // =====================
            if (canWall) {
                // The wall's origin is 2.5 blocks ahead of the eyes and half a block lower.
                Vec3 start = player.m_146892_()
                        .m_82549_(look.m_82490_(2.5))
                        .m_82549_(up.m_82490_(-0.5));

                double sx = 0.4;
                double sy = 0.35;

                // Ten columns (x from -5 to 4) by three rows make 30 spears, spaced 0.4 sideways
                // and 0.35 vertically. Each adds 2% of its offset to a forward speed of 1.4, so
                // the wall fans out slightly: the x=-5 column drifts 0.04 per tick outward.
                for (int x = -5; x <= 4; x++) {
                    for (int y = -1; y <= 1; y++) {
                        Vec3 offset = right.m_82490_(x * sx).m_82549_(up.m_82490_(y * sy));
                        Vec3 pos = start.m_82549_(offset);
                        Vec3 motion = look.m_82490_(1.4).m_82549_(offset.m_82490_(0.02));
                        spawn(level, pos, motion);
                    }
                }
            }

            // =====================
            // PATTERN
            // =====================
            if (canPattern) {
                // Eight offsets of length 2 around base: the four axis directions and four
                // normalized diagonals. Because right and up are perpendicular unit vectors,
                // normalizing the diagonals keeps every spear exactly 2 blocks from the centre.
                double radius = 2.0;
                Vec3[] dirs = {
                        right.m_82490_(1), right.m_82490_(-1),
                        up.m_82490_(1), up.m_82490_(-1),
                        right.m_82549_(up).m_82541_(),
                        right.m_82490_(-1).m_82549_(up).m_82541_(),
                        right.m_82549_(up.m_82490_(-1)).m_82541_(),
                        right.m_82490_(-1).m_82549_(up.m_82490_(-1)).m_82541_()
                };

                for (Vec3 d : dirs) {
                    Vec3 offset = d.m_82490_(radius);
                    Vec3 pos = base.m_82549_(offset);
                    // The ring moves faster than the wall, at 3.2 forward, and adds 10% of its
                    // offset, so it widens by 0.2 blocks per tick for each spear.
                    Vec3 motion = look.m_82490_(3.2).m_82549_(offset.m_82490_(0.1));
                    spawn(level, pos, motion);
                }
            }
        });

        ctx.get().setPacketHandled(true);
    }

    // =========================
    // HELPERS
    // =========================
    private static void spawnSpear(Level level, Vec3 pos, Vec3 look, double speed, boolean gravity) {
        SpearEntity spear = new SpearEntity(ModEntities.SPEAR.get(), level);
        spear.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        spear.m_20256_(look.m_82541_().m_82490_(speed));
        spear.m_20242_(!gravity);
        level.m_7967_(spear);
    }

    private static Vec3 right(Vec3 look) {
        return new Vec3(0, 1, 0).m_82537_(look).m_82541_();
    }

    /**
     * Shared spawner for all three attacks. A position whose block is not air is skipped without
     * notice, so near terrain a wall or ring can come out with spears missing.
     */
    private static void spawn(Level level, Vec3 pos, Vec3 motion) {

        // SKIP POSITIONS THAT ARE NOT AIR
        BlockPos blockPos = new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_));
        if (!level.m_8055_(blockPos).m_60795_()) {
            return;
        }

        SpearEntity spear = new SpearEntity(ModEntities.SPEAR.get(), level);
        spear.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        spear.m_20256_(motion);
        spear.m_20242_(true);

        // SYNC ROTATION
        if (motion.m_82556_() > 1.0E-4) {
            Vec3 dir = motion.m_82541_();
            // Yaw comes from the horizontal direction and pitch from the vertical part against the
            // horizontal length, both in degrees. Motion (0,0,1) gives yaw 0 and pitch 0, (1,0,0)
            // gives yaw -90, and straight up gives pitch 90.
            float yaw = (float) (Math.atan2(-dir.f_82479_, dir.f_82481_) * (180 / Math.PI));
            float pitch = (float) (Math.atan2(dir.f_82480_, Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_)) * (180 / Math.PI));
            spear.m_146922_(yaw);
            spear.m_146926_(pitch);
            // The previous-tick rotation is set to the same values, so the first rendered frame
            // does not turn from a default angle.
            spear.f_19859_ = yaw;
            spear.f_19860_ = pitch;
        }

        level.m_7967_(spear);
    }

}

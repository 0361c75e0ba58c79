/*
 * Queued handler for an empty message: a sender with the "papyrus" role spends 20 stamina to drop
 * 20 bones from above. All bones share one random height 20 to 30 blocks over the player and are
 * scattered across a 60 × 60 square centred on them. Each starts falling straight down at 2.5 with
 * damage 8 and papyrus mode on.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.DisbeliefPhaseManager;
import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.BoneProjectileEntity;
import com.yourname.yourmod.entity.BoneType;
import com.yourname.yourmod.entity.ModEntities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraftforge.network.NetworkEvent;

public class BoneRainPacket {

    public static void encode(BoneRainPacket msg, FriendlyByteBuf buf) {}

    public static BoneRainPacket decode(FriendlyByteBuf buf) {
        return new BoneRainPacket();
    }

    public static void handle(BoneRainPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!Stats.hasRole(player.m_20148_(), "papyrus")) return;

            // Stamina cost
            if (!Stats.useStamina(player.m_20148_(), 20)) return;

            RandomSource random = player.m_9236_().f_46441_;

            int boneCount = 20;
            double centerRadius = 30.0; // spawn within radius
            // Drawn once before the loop, so every bone in one volley starts at the same height.
            double spawnHeight = 20.0 + random.m_188500_() * 10.0;

            for (int i = 0; i < boneCount; i++) {
                // The random value in [0, 1) minus 0.5, times 60, gives an offset in [−30, 30);
                // e.g. 0.9 gives +24.
                double xOffset = (random.m_188500_() - 0.5) * 2 * centerRadius;
                double zOffset = (random.m_188500_() - 0.5) * 2 * centerRadius;
                double spawnY = player.m_20186_() + spawnHeight;

                BoneProjectileEntity bone = new BoneProjectileEntity(
                        ModEntities.BONE_PROJECTILE.get(), player.m_9236_()
                );
                bone.m_5602_(player);
                bone.m_6034_(player.m_20185_() + xOffset, spawnY, player.m_20189_() + zOffset);

                // 50% blue / normal
                bone.setBoneType(random.m_188501_() < 0.5f ? BoneType.BLUE : BoneType.NORMAL);

                bone.setDamageAmount(8);
                bone.setPapyrusMode(true);

                // Checked after the random pick, so in phase 4 every bone becomes BLUE.
                if (DisbeliefPhaseManager.getPhase() == 4) {
                    bone.setBoneType(BoneType.BLUE);
                }

                // Downward velocity
                bone.m_20334_(0, -2.5, 0);
                bone.f_19812_ = true;

                player.m_9236_().m_7967_(bone);
            }
        });

        ctx.get().setPacketHandled(true);
    }
}

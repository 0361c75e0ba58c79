/*
 * Queued handler for an empty message: a sender with the "papyrus" or "sans" role pays 5 stamina
 * and fires bone projectiles. The spawn point is 0.1 below the `m_20188_` height, shifted randomly
 * to the left or right and 1.2 along the look. A "papyrus" role fires three bones in a small
 * horizontal fan (damage 8, papyrus mode on). A "sans" role fires one faster bone (damage 4,
 * papyrus mode off). The bone-shot sound plays after the branch, whichever role is held.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.DisbeliefPhaseManager;
import com.yourname.yourmod.ModSounds;
import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.BoneProjectileEntity;
import com.yourname.yourmod.entity.BoneType;
import com.yourname.yourmod.entity.ModEntities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BonePacket {

    public static void encode(BonePacket msg, FriendlyByteBuf buf) {}

    public static BonePacket decode(FriendlyByteBuf buf) {
        return new BonePacket();
    }

    public static void handle(BonePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            // Either role passes this gate; which attack fires is decided below by `getRole`.
            if (!Stats.hasRole(sp.m_20148_(), "papyrus") && !Stats.hasRole(sp.m_20148_(), "sans")) return;

            // Stamina cost: 5 per shot
            if (!Stats.useStamina(sp.m_20148_(), 5)) return;

            String role = Stats.getRole(sp.m_20148_());

            Vec3 dir = sp.m_20154_();

            // Calculate side vector (right/left)
            Vec3 side = new Vec3(-dir.f_82481_, 0, dir.f_82479_);

            // 50/50 chance left or right
            boolean left = sp.m_9236_().f_46441_.m_188499_();
            // Side is (−z, 0, x) of the look, a horizontal perpendicular that is not normalised.
            // Looking level moves the spawn 0.8 blocks sideways, but the shift shrinks as the
            // player looks up or down.
            double sideOffset = 0.8;
            Vec3 spawnPos = new Vec3(sp.m_20185_(), sp.m_20188_() - 0.1, sp.m_20189_())
                    .m_82549_(side.m_82490_(left ? -sideOffset : sideOffset));

            // Slight forward offset
            double forward = 1.2;
            spawnPos = spawnPos.m_82549_(dir.m_82490_(forward));

            // ----------------- PAPYRUS -----------------
            if ("papyrus".equals(role)) {
                // Shoot 3 bones with slight horizontal spread
                for (int i = -1; i <= 1; i++) {
                    BoneProjectileEntity bone = new BoneProjectileEntity(
                            ModEntities.BONE_PROJECTILE.get(), sp.m_9236_()
                    );
                    bone.m_5602_(sp);
                    bone.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                    // Each bone has an even chance of BLUE versus NORMAL.
                    bone.setBoneType(sp.m_9236_().f_46441_.m_188501_() < 0.5f ? BoneType.BLUE : BoneType.NORMAL);

                    // In phase 4 the random pick is overwritten, so all three bones are BLUE.
                    if (DisbeliefPhaseManager.getPhase() == 4) {
                        bone.setBoneType(BoneType.BLUE);
                    }

                    bone.setDamageAmount(8);
                    bone.setPapyrusMode(true);

                    // i = −1, 0, 1 adds −0.15, 0, 0.15 of the side vector before normalising,
                    // giving a centre shot and two slightly angled ones.
                    Vec3 spread = dir.m_82549_(side.m_82490_(i * 0.15)).m_82541_(); // horizontal spread
                    // After normalising, every Papyrus bone moves at speed 1.6.
                    bone.m_20256_(spread.m_82490_(1.6));
                    bone.f_19812_ = true;
                    sp.m_9236_().m_7967_(bone);
                }
            }

            // ---------------- SANS ----------------
            else if ("sans".equals(role)) {
                BoneProjectileEntity bone = new BoneProjectileEntity(
                        ModEntities.BONE_PROJECTILE.get(), sp.m_9236_()
                );
                bone.m_5602_(sp);
                bone.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                // 30% chance of BLUE, and this branch has no phase override.
                bone.setBoneType(sp.m_9236_().f_46441_.m_188501_() < 0.3f ? BoneType.BLUE : BoneType.NORMAL);
                bone.setDamageAmount(4);
                bone.setPapyrusMode(false);
                // Sans speed is look × 2.5 without normalising, faster than the 1.6 of the Papyrus
                // bones.
                Vec3 velocity = dir.m_82490_(2.5);
                bone.m_20334_(velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);
                bone.f_19812_ = true;
                sp.m_9236_().m_7967_(bone);
            }

            // Sound
            sp.m_9236_().m_6263_(
                    null,
                    sp.m_20185_(), sp.m_20186_(), sp.m_20189_(),
                    ModSounds.BONESHOT.get(),
                    SoundSource.MASTER,
                    1.0f, 1.0f
            );
        });

        ctx.get().setPacketHandled(true);
    }
}

/*
 * A bone projectile whose type is synced to clients through entity data, while damage and papyrus
 * mode are plain fields on the instance. Each tick, after the parent logic, the server collects
 * living entities in a box built from its bounds with a 0.25 margin. For a blue bone, it handles
 * the first entity that is not the owner: it damages that target if it is moving, may mark it
 * through KR depending on the owner's role, and then removes the bone.
 */
package com.yourname.yourmod.entity;

import java.util.List;

import com.yourname.yourmod.DisbeliefPhaseManager;
import com.yourname.yourmod.Stats;
import com.yourname.yourmod.network.KR;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BoneProjectileEntity extends AbstractArrow {
    /**
     * Holds the BoneType ordinal, and getBoneType indexes values() with it, so reordering the enum
     * changes what stored values mean.
     */
    private static final EntityDataAccessor<Integer> BONE_TYPE =
            SynchedEntityData.m_135353_(BoneProjectileEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Not part of the synced entity data, so only the instance this was set on uses it.
     */
    private float damageAmount = 4.0f;
    private boolean papyrusMode = false;

    public BoneProjectileEntity(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers a default of 0, the first BoneType constant, so getBoneType works before
        // setBoneType is ever called.
        this.f_19804_.m_135372_(BONE_TYPE, 0);
    }

    public void setBoneType(BoneType type) {
        this.f_19804_.m_135381_(BONE_TYPE, type.ordinal());
    }

    public BoneType getBoneType() {
        return BoneType.values()[this.f_19804_.m_135370_(BONE_TYPE)];
    }

    public boolean isBlue() {
        return getBoneType() == BoneType.BLUE;
    }

    public void setDamageAmount(float damage) {
        this.damageAmount = damage;
    }

    public void setPapyrusMode(boolean papyrusMode) {
        this.papyrusMode = papyrusMode;
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The contact scan runs only on the server; the client stops after the parent logic.
        if (this.m_9236_().f_46443_) return;

        List<LivingEntity> targets = this.m_9236_().m_45976_(
                LivingEntity.class,
                this.m_20191_().m_82400_(0.25)
        );

        for (LivingEntity target : targets) {
            // Skips the owner so a bone never hits the entity that fired it.
            if (target == this.m_19749_()) continue;

            // While the tick counter is below 2, the whole tick ends here, so a freshly spawned
            // bone hits nothing.
            if (this.f_19797_ < 2) return;

            boolean shouldDamage = true;

            // Only blue bones act on contact; they hurt only moving targets
            if (isBlue()) {
                // Only blue bones get here; a non-blue bone goes on to the next target and is
                // never removed by this loop.
                if (isBlue()) {
                    Vec3 motion = target.m_20184_();
                    // A target counts as moving when the squared length the call returns is above
                    // 0.01, i.e. a speed above 0.1. A standing target takes no damage, but the
                    // bone is still removed below.
                    shouldDamage = motion.m_165925_() > 0.01;
                }

                if (shouldDamage) {
                    // In papyrus mode, a target at 3 health or less is spared: the bone vanishes
                    // without dealing damage or triggering KR.
                    if (papyrusMode && target.m_21223_() <= 3f) {
                        this.m_146870_();
                        return;
                    }

                    // Deals the flat damageAmount, 4 unless setDamageAmount changed it, no matter
                    // how fast the bone flies.
                    target.m_6469_(this.m_269291_().m_269264_(), damageAmount);

                    // ===== KR / Disbelief Integration =====
                    Entity owner = this.m_19749_();
                    if (owner instanceof Player player) {

                        // The roles are compared as "sans".equals(role), so a null role simply
                        // matches neither branch.
                        String role = Stats.getRole(player.m_20148_());

                        if ("sans".equals(role)) {
                            KR.hit(target.m_20148_());
                        }

                        // A papyrus owner triggers KR only while DisbeliefPhaseManager reports
                        // disbelief. A role holds one value, so at most one of these two branches
                        // fires.
                        if ("papyrus".equals(role) && DisbeliefPhaseManager.isDisbelief()) {
                            KR.hit(target.m_20148_());
                        }
                    }
                }

                // Reached for the first blue-bone target even when it took no damage, so each blue
                // bone handles at most one contact.
                this.m_146870_();
                return;
            }
        }
    }
}

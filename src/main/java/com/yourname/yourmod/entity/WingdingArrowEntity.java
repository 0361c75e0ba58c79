package com.yourname.yourmod.entity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WingdingArrowEntity extends Arrow {

    public WingdingArrowEntity(EntityType<? extends Arrow> type, Level level) {
        super(type, level);

        this.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

        // Float in mid-air
        this.m_20242_(true);
        this.m_20225_(true);

        this.m_36762_(false);

        this.m_6842_(true);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Prevent falling to ground
        this.m_20242_(true);

        this.m_20256_(this.m_20184_());

        // Despawn after one minute
        if (this.f_19797_ >= 20 * 60) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);

        // Only living targets get the effects. Both are at amplifier 0, one lasting 100 ticks (5
        // s) and the other 80 ticks (4 s).
        if (result.m_82443_() instanceof LivingEntity target) {
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19614_, 100, 0));
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19604_, 80, 0));
        }

        // Removed after every entity hit, living or not.
        this.m_146870_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        // MISS results are ignored, so the arrow keeps flying; any other result removes it.
        if (result.m_6662_() != HitResult.Type.MISS) {
            this.m_146870_();
        }
    }
}

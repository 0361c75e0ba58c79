/*
 * A one-use projectile built on AbstractArrow that can never be picked up and removes itself at
 * its first contact. Removal happens in three places: on ground contact during the tick, after an
 * entity hit, and after any hit result. Whichever of these runs first ends the spear.
 */
package com.yourname.yourmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SpearEntity extends AbstractArrow {
    public SpearEntity(EntityType<? extends SpearEntity> type, Level level) {
        super(type, level);
        this.f_36705_ = AbstractArrow.Pickup.DISALLOWED; // Can't be picked up
    }

    /**
     * Sets pickup again because this path does not go through the other constructor.
     */
    public SpearEntity(EntityType<? extends SpearEntity> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
        this.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_36703_) {
            this.m_146870_(); // Despawn immediately on ground contact
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // The parent handling runs first and removal follows, so the hit itself is still
        // processed.
        super.m_5790_(result);
        this.m_146870_(); // Disappear after one entity hit
    }

    @Override
    protected ItemStack m_7941_() { return null; } // No item drop

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        this.m_146870_(); // Disappear on any hit
    }

    @Override
    protected float m_6882_() {
        return 1.0f;
    }
}

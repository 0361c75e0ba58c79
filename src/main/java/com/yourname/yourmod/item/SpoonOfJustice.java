/*
 * Sword item whose right-click action works only when `level.f_46443_` is false. It then strikes
 * the living entities around a point 4 blocks ahead of the user and half a block lower, leaving
 * out the user and any entity failing the `m_6084_` check. Each target is damaged, given two
 * effects and lifted. Afterwards a 35-tick cooldown starts and a sound plays. The held stack is
 * returned wrapped in the holder on every path, whether or not the strike ran.
 */
package com.yourname.yourmod.item;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SpoonOfJustice extends SwordItem {

    /**
     * REACH is only used scaled by 0.4, so the strike point sits 4.0 blocks along the look vector,
     * not 10.
     */
    private static final double REACH = 10.0;
    /**
     * Flat damage dealt to each target; it is separate from the tier and the attack bonus of 3
     * passed to the superclass.
     */
    private static final float DAMAGE = 7.0f;

    public SpoonOfJustice(Item.Properties properties) {
        super(ModTiers.UNDERGROUND, 3, -2.4f, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack item = player.m_21120_(hand);

        if (!level.f_46443_) {

            Vec3 look = player.m_20154_();
            // Hit point = position + look × 4.0, then 0.5 lower; e.g. standing at y=64 and looking
            // level gives a point at y=63.5, 4 blocks ahead.
            Vec3 hitPoint = player.m_20182_()
                    .m_82549_(look.m_82490_(REACH * 0.4))
                    .m_82520_(0, -0.5, 0);

            // The box is 7 blocks wide on x and z, but vertically runs from 1 below to 2 above the
            // hit point, so it is not centred on it.
            AABB area = new AABB(
                    hitPoint.f_82479_ - 3.5, hitPoint.f_82480_ - 1.0, hitPoint.f_82481_ - 3.5,
                    hitPoint.f_82479_ + 3.5, hitPoint.f_82480_ + 2.0, hitPoint.f_82481_ + 3.5);

            // Only entities inside the box are considered; the filter drops the user and any
            // entity failing `m_6084_`.
            List<LivingEntity> hit = level.m_6443_(
                    LivingEntity.class,
                    area,
                    target -> target != player && target.m_6084_()
            );

            for (LivingEntity target : hit) {
                target.m_6469_(player.m_269291_().m_269075_(player), DAMAGE);
                // Two effects are added: 60 ticks at amplifier 8, and 80 ticks at amplifier 2;
                // both pass the same three booleans false, false, true.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 8, false, false, true));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 2, false, false, true));
                target.m_5997_(0, 0.4, 0);
            }

            // The 35-tick cooldown is set on every use that reaches this branch, even when the box
            // held no targets.
            player.m_36335_().m_41524_(this, 35);

            level.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11668_,
                    SoundSource.MASTER,
                    1.2f, 0.8f
            );
        }

        return InteractionResultHolder.m_19090_(item);
    }
}

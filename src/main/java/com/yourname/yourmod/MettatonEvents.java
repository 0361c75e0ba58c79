/*
 * Runs a battery and body-effect mechanic for players whose Stats role is exactly "mettaton". Each
 * END tick it shows the battery, sets health once through a persistent-data tag, drains and
 * recharges the battery on timers, applies effects by battery band, and handles ramming and water.
 * The battery, its timers and the box, ex and neo flags are static, so all such players share one
 * battery and one form; onMettatonHurt moves the form from box to ex.
 */
package com.yourname.yourmod;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod") public class MettatonEvents {
    private static final String INIT_TAG = "mettaton_initialized";
    private static final double METTATON_HP = 300.0;
    public static boolean box = true;
    public static boolean ex = false;
    public static boolean neo = false;

    /**
     * Stays in 0 to 100: the decrement runs only above 0, the recharge only below 100, and
     * setBattery clamps.
     */
    private static int battery = 100;
    private static int batteryChargeTimer = 0;
    private static int batteryTimer = 0;

    @SubscribeEvent public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        UUID uuid = player.m_20148_();
        if (!"mettaton".equals(Stats.getRole(uuid))) return;


        String batt;
        if (battery >= 70)      batt = "§a";
        else if (battery >= 30) batt = "§e";
        else if (battery >= 10) batt = "§6";
        else if (battery >= 5)  batt = "§c";
        else                    batt = "§4";
        player.m_5661_(Component.m_237113_(batt + "[Battery: " + battery + "%]"), true);

        // The tag lives in the player's persistent data, so the 300 max-health base and the refill
        // happen once per player, not every tick.
        if (!player.getPersistentData().m_128471_(INIT_TAG)) {
            AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
            if (attr != null) attr.m_22100_(METTATON_HP);
            player.m_21153_((float) METTATON_HP);
            player.getPersistentData().m_128379_(INIT_TAG, true);
        }

        if (box || ex || neo) {
            batteryTimer++;
            // In box form one point drains per 400 counted ticks, otherwise one per 200, so a full
            // 100 lasts 40000 ticks in box form; the shared timer advances once for each
            // qualifying player on each tick.
            int drainRate = box ? 400 : 200;
            if (batteryTimer >= drainRate) {
                batteryTimer = 0;
                if (battery > 0) battery--;
            }
        }

        if (isOnRedstonePower(player)  && battery >= 0) {
            batteryChargeTimer++;
            // Each 100 ticks with m_277086_ above 0 at the player's block position adds one point.
            if (batteryChargeTimer >= 100) {
                batteryChargeTimer = 0;
                if (battery < 100) battery++;
            }
        }

        // Effects last 40 ticks and are reapplied every tick, so they hold only while the band
        // holds: 70 and up removes f_19597_, 30–69 uses amplifier 0, 10–29 uses 1, and 1–9 uses 2.
        // At 0 the next block applies four effects at amplifiers 255 and 128 instead.
        if (battery >= 70) {
            player.m_21195_(MobEffects.f_19597_);
        } else if (battery >= 30) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, false));
        } else if (battery >= 10) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
        } else if (battery > 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 2, false, false));
        }

        if (battery <= 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 255, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 255, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 40, 255, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, 128, false, false));
        }

        if (box && player.m_20142_()) {
            // The player itself is skipped, and break stops after the first other entity, so each
            // tick at most one target takes the 4.0 damage, the 1.5-scaled knockback with 0.4
            // vertical, and the sound.
            for (LivingEntity target : player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(0.3))) {
                if (target == player) continue;
                target.m_6469_(player.m_269291_().m_269075_(player), 4.0f);
                Vec3 knockback = target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(1.5);
                target.m_5997_(knockback.f_82479_, 0.4, knockback.f_82481_);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.METTATON_CRASH.get(), SoundSource.PLAYERS, 100f, 1.0f);
                break;
            }
        }

        if (player.m_20069_()) {
            // Keeps the x and z of the motion and replaces the vertical part with 0.2 on every
            // tick in water.
            player.m_20334_(player.m_20184_().f_82479_, 0.2, player.m_20184_().f_82481_);
            player.f_19812_ = true;
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 2, false, false));
            player.m_5661_(Component.m_237113_("§c⚠ SYSTEM WARNING: WATER DETECTED"), true);
        }
    }

    @SubscribeEvent public static void onMettatonHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!"mettaton".equals(Stats.getRole(player.m_20148_()))) return;
        // Only a hit taken while box is true is cancelled: it switches box to ex and refills
        // health. Because the flags are static, later hits on any mettaton player pass through
        // unchanged.
        if (box) {
            event.setCanceled(true);
            box = false;
            ex = true;
            player.m_21153_(player.m_21233_());
        }
    }

    private static boolean isOnRedstonePower(Player player) {
        BlockPos pos = player.m_20183_();
        return player.m_9236_().m_277086_(pos) > 0;
    }

    public static int getBattery() { return battery; }
    public static void setBattery(int value) { battery = Math.min(100, Math.max(0, value)); }
}

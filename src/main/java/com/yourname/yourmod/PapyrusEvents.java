/*
 * Server-side Forge handlers that act only on players whose Stats role is exactly "papyrus". Each
 * end-of-tick pass mirrors DisbeliefPhaseManager's state into the static fields of
 * PapClientEvents. It then runs a one-time health setup guarded by a persistent tag, calls
 * Stats.tickRegen, rolls the configurable effect chance, handles the "projectile_paps" landing
 * explosion, applies stamina-fed flight and shows the block count. The hurt handler drives the
 * disbelief phases by spending blocks, cancelling hits and advancing phases. The death handler
 * clears the phase and both death flags only on a phase-4 death.
 */
package com.yourname.yourmod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers every static handler here on the Forge bus, so all of them share the
 * static state below.
 */
@Mod.EventBusSubscriber(modid = "yourmod")
public class PapyrusEvents {

    // ================= CONFIG =================

    private static final double FORWARD_BOOST = 0.15D;
    private static final double UPWARD_BOOST  = 0.06D;
    /**
     * DRAG scales the previous velocity on each flying tick, so without boosts a horizontal speed
     * of 1.0 decays to 0.9 and then 0.81.
     */
    private static final double DRAG          = 0.90D;

    /**
     * Written to the attribute and to current health only during first-time setup, so changing it
     * affects only players whose INIT_TAG is not yet set.
     */
    private static final double CANON_PAPYRUS_HP = 680.0D;
    /**
     * Once this persistent key is true, the setup block is skipped for that player until the key
     * is cleared.
     */
    private static final String INIT_TAG = "papyrus_initialized";

    /**
     * Ids of projectile-flagged players that were airborne on the previous tick, shared by all
     * players; it is touched only while fall-up is enabled and the flag is set.
     */
    private static final Set<UUID> WAS_IN_AIR = new HashSet<>();

    // ================= PLAYER TICK =================

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        // Tick events fire in both START and END phases; handling only END makes the body run once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // Both guards must pass before any state is touched; the literal on the left makes the
        // role comparison false rather than throwing when getRole yields null.
        if (player.m_9236_().f_46443_) return;
        if (!"papyrus".equals(Stats.getRole(player.m_20148_()))) return;

        UUID id = player.m_20148_();

        // G on the client after both deaths asks for phase 1
        if (PapClientEvents.disbelief_phase == 1 && DisbeliefPhaseManager.getPhase() == 0)
            DisbeliefPhaseManager.startPhase1((ServerPlayer) player);

        //disbelief sync
        PapClientEvents.disbelief = DisbeliefPhaseManager.isDisbelief();
        // Because the phase is copied back right after the request check, a pending request of 1
        // is replaced on this same tick, whether or not startPhase1 changed the phase.
        PapClientEvents.disbelief_phase = DisbeliefPhaseManager.getPhase();

        // ===== ONE-TIME INITIALIZATION =====
        if (!player.getPersistentData().m_128471_(INIT_TAG)) {

            // A null attribute skips only the base change; the tag is still set below, so this
            // setup is not retried.
            AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                maxHealth.m_22100_(CANON_PAPYRUS_HP);
            }

            player.m_21153_((float) CANON_PAPYRUS_HP);
            Stats.reset(id);
            // The tag is written last, so every step above, including Stats.reset, runs on the
            // first qualifying tick.
            player.getPersistentData().m_128379_(INIT_TAG, true);
        }

        // ===== Block regen =====
        Stats.tickRegen(id);

        // ===== FALL UP (CHANCE-BASED) =====
        if (PapyrusConfig.COMMON.ENABLE_PAPYRUS_FALL_UP.get()) {

            int chance = PapyrusConfig.COMMON.FALL_UP_CHANCE.get();

            // The roll is attempted only when f_19797_ is a multiple of 20 and succeeds when the
            // draw bounded by chance is 0, so a chance of 100 gives about one success per 100
            // attempts.
            if (player.f_19797_ % 20 == 0 &&
                    player.m_9236_().f_46441_.m_188503_(chance) == 0) {

                int seconds = PapyrusConfig.COMMON.LEVITATION_SECONDS.get();
                int amplifier = PapyrusConfig.COMMON.LEVITATION_AMPLIFIER.get();

                // seconds * 20 converts seconds to ticks, so 3 configured seconds give a 60-tick
                // effect at the configured amplifier.
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19620_,
                        seconds * 20,
                        amplifier
                ));
            }

            // This block sits inside the fall-up config check, so disabling fall-up also disables
            // the landing explosion.
            boolean isProjectile = player.getPersistentData().m_128471_("projectile_paps");

            if (isProjectile) {

                boolean onGround = player.m_20096_();
                boolean wasInAir = WAS_IN_AIR.contains(id);

                // A landing means on ground now after being recorded airborne last tick; the flag
                // and set entry are cleared first, so one flag yields one explosion.
                if (onGround && wasInAir) {

                    player.getPersistentData().m_128473_("projectile_paps");
                    WAS_IN_AIR.remove(id);

                    // The explosion has power 8.5 and ExplosionInteraction.NONE, is placed at the
                    // player's coordinates and names the player as its source.
                    player.m_9236_().m_254849_(
                            player,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            8.5f,
                            Level.ExplosionInteraction.NONE
                    );
                }

                // This runs after the landing check, so the previous tick's state is read before
                // it is overwritten.
                if (!onGround) {
                    WAS_IN_AIR.add(id);
                } else {
                    WAS_IN_AIR.remove(id);
                }
            }
        }

        // ===== BONE FLY =====
        float stamina = Stats.getStamina(id);

        // Flight needs m_6144_() true, stamina above 0 and m_20096_() false on each tick, and it
        // spends one stamina per tick, so 100 stamina lasts 100 flying ticks.
        if (player.m_6144_() && stamina > 0 && !player.m_20096_()) {

            Stats.useStamina(id, 1);

            Vec3 look = player.m_20154_();
            Vec3 motion = player.m_20184_();

            // With an old x of 0.5 and a look x of 1.0, the new x is 0.5*0.9 + 1.0*0.15 = 0.6;
            // look y is ignored and a flat 0.06 is added upward.
            double x = motion.f_82479_ * DRAG + look.f_82479_ * FORWARD_BOOST;
            double y = motion.f_82480_ * DRAG + UPWARD_BOOST;
            double z = motion.f_82481_ * DRAG + look.f_82481_ * FORWARD_BOOST;

            // Caps the fall speed: an old y of -1.0 gives -0.9 + 0.06 = -0.84, which is clamped to
            // -0.15.
            y = Math.max(y, -0.15D);

            player.m_20334_(x, y, z);
            player.f_19812_ = true;
            player.f_19789_ = 0;
        }

        // This runs on every tick for papyrus players, not only while flying.
        player.f_19789_ = 0; // NULLIFY FALL

        // ================= ACTIONBAR =================
        int blocks = Stats.getPapyrusBlocks(id);

        // The count is shown only while the synced disbelief flag is set; the § codes are
        // Minecraft colour formatting.
        if (PapClientEvents.disbelief) {
            player.m_5661_(
                    Component.m_237113_("§8[Blocks: §f" + blocks + "§8]"),
                    true
            );
        }
    }

    // ================= DISBELIEF HOOK =================

    @SubscribeEvent
    public static void onPapyrusHurt(LivingHurtEvent event) {

        // Uses the same guards as the tick handler, and phases other than 1, 2 and 3 leave the
        // event untouched.
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!"papyrus".equals(Stats.getRole(player.m_20148_()))) return;

        UUID id = player.m_20148_();
        int phase = DisbeliefPhaseManager.getPhase();

        // Phase 1
        if (phase == 1) {

            int blocks = Stats.getPapyrusBlocks(id);

            // Each phase-1 hit spends one block and is cancelled; with 3 blocks, the first three
            // hits are absorbed and the fourth starts phase 2.
            if (blocks > 0) {
                Stats.consumePapyrusBlock(id);
                event.setCanceled(true);
                player.m_5661_(
                        Component.m_237113_("§8BLOCK!"),
                        true
                );
                player.m_20334_(0, 0, 0);
                player.f_19864_ = true;
                return;
            }

            // With no blocks left the hit is still cancelled, so the hit that ends phase 1 deals
            // no damage.
            event.setCanceled(true);

            // If the player is not a ServerPlayer, the hit is cancelled but the phase stays 1.
            if (player instanceof ServerPlayer sp) {
                DisbeliefPhaseManager.startPhase2(sp);
            }
            return;
        }

        // Phase 2
        if (phase == 2) {
            // Damage passes through in phase 2; once health is at or below 75% of max (510 of
            // 680), each hit also calls tick.
            float hp = player.m_21223_();
            float maxHp = player.m_21233_();
            if (hp <= maxHp * 0.75f) {
                DisbeliefPhaseManager.tick(player);
            }
        }

        // This compares the phase read at the top, so a phase-2 tick that advances the phase does
        // not also run this branch on the same hit.
        if (phase == 3) {
            DisbeliefPhaseManager.tick(player);
            event.setCanceled(true);
        }
    }

    // ================= RESET ON PAPYRUS DEATH =================

    @SubscribeEvent
    public static void onPapyrusDeath(LivingDeathEvent event) {

        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!"papyrus".equals(Stats.getRole(player.m_20148_()))) return;

        int phase = DisbeliefPhaseManager.getPhase();

        // Deaths in other phases keep the phase and the flags; here the disbelief flag, the
        // manager and the two death flags set by /dp are all cleared.
        if (phase == 4) {
            PapClientEvents.disbelief = false;
            DisbeliefPhaseManager.reset();
            SansEvents.sansdead = false;
            UndyneEvents.undynedead = false;
            PapClientEvents.disbelief = false;
        }
    }
}

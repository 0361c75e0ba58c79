package com.yourname.yourmod;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handlers are static because the annotation registers the class itself on the Forge event bus for
 * mod "yourmod".
 */
@Mod.EventBusSubscriber(modid = "yourmod")
public class SansEvents {

    private static SoundEvent currentTrack = null;
    private static UUID currentPlayer = null;

    /**
     * Set when a phase-0 Sans dies. While it stays true, every player whose role is "sans" is put
     * into spectator on each tick.
     */
    static boolean sansdead = false;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // This runs before the client-side check below. The ServerPlayer pattern limits the
        // game-mode change to the server player.
        if (sansdead && "sans".equals(Stats.getRole(event.player.getUUID()))) {
            if (event.player instanceof ServerPlayer player) {
                if (player.gameMode.getGameModeForPlayer() != GameType.SPECTATOR) {
                    player.setGameMode(GameType.SPECTATOR);
                }
            }
        }

        Player player = event.player;
        // Stats calls below run on the server only.
        if (player.level().isClientSide) return;

        // Only apply logic if this player is Sans
        if (!"sans".equals(Stats.getRole(player.getUUID()))) return;

        int phase = Stats.getSansPhase(player.getUUID());

        // ---- ALWAYS ENFORCE GLOBAL 2 HP ----
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        // Base max health is rewritten every tick, so anything that raises it is undone within one
        // tick.
        if (maxHealth != null) maxHealth.setBaseValue(2.0);

        // The 0.1 health set on a phase transition is already below this cap, so this only lowers
        // health and never raises it.
        if (player.getHealth() > 2.0f) {
            player.setHealth(2.0f);
        }

        // ---- PHASE 2 BLOCK DISPLAY ----
        if (phase == 2) {
            String blockDisp = Stats.getBlockDisplay(player.getUUID());

            // Action bar message
            player.displayClientMessage(Component.literal(blockDisp), true);
        }

        // ---- PHASE-SPECIFIC LOGIC ----
        switch (phase) {
            case 0 -> {
                // No passive ability
            }
            case 1 -> {
                // +1 stamina every 5 seconds
                if (player.tickCount % 100 == 0) { // 20 ticks = 1s, 100 ticks = 5s
                    Stats.addStamina(player.getUUID(), 1);
                }
            }
            case 2 -> {
                // Once per second this replaces the block display sent above for the same tick.
                // Both go to the action bar.
                if (player.tickCount % 20 == 0) {
                    player.displayClientMessage(Component.literal("\u00a78..."), true);
                }
                // Extremely fast
                player.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.35);
                // These phase-2 values stay in place until phase 3 sets its own.
                player.getAttribute(Attributes.ATTACK_SPEED).setBaseValue(10.0);
            }
            case 3 -> {
                int timer = Stats.getPhase3Timer(player.getUUID());
                  //  Stamina drain after about 5 minutes
                player.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.01);
                player.getAttribute(Attributes.ATTACK_SPEED).setBaseValue(0.1);
                player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(10.0);

                // The phase-3 timer advances one per tick, so 6120 ticks is 306 s (5.1 minutes) at
                // 20 ticks per second.
                if (timer > 6120) {
                    // Fast stamina drain
                    if (player.tickCount % 20 == 0) {
                        // Drains 1 stamina per second, floored at 0.
                        Stats.setStamina(player.getUUID(), Math.max(0, Stats.getStamina(player.getUUID()) - 1));
                    }
                }
                // 6840 ticks is 342 s (5.7 minutes). This is also the last tick on which
                // onPlayerHurt still cancels damage.
                if (timer >= 6840) {
                    // Every second, send a warning
                    if (player.tickCount % 20 == 0) {
                        player.displayClientMessage(Component.literal("\u00a74The body is breaking down..."), true);
                    }
                }
            }
        }

        // ---- TIMER / COUNTDOWN ----
        if (Stats.getSansPhase(player.getUUID()) == 3) {
            // The increment comes after the phase logic, so the checks above see the value from
            // before this tick.
            Stats.incrementPhase3Timer(player.getUUID());
        }

        // KR always decays
        Stats.tickKRDecay(player.getUUID());
    }

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {

        if (!(event.getEntity() instanceof Player player)) return;

        // Only Sans handles his own logic
        if (!"sans".equals(Stats.getRole(player.getUUID()))) return;

        // Server only
        if (player.level().isClientSide) return;

        int phase = Stats.getSansPhase(player.getUUID());
        // The KR amounts below are multiples of this pre-armor amount, truncated to int.
        float damage = event.getAmount(); // damage before armor reduction

        // -----------------------------
        // LOOK AT THE SKY COUNTDOWN
        // -----------------------------
        UUID id = player.getUUID();

        if (Stats.getSansPhase(id) == 3) {
            // Up to and including tick 6840, every hit is cancelled and gives a flat 10 KR,
            // whatever the damage.
            if(Stats.getPhase3Timer(id) <= 6840) {
                event.setCanceled(true); // damage is nullified

                player.displayClientMessage(Component.literal("ERROR"), true);

                Stats.addKR(id, 10); // KR still applies

                return;
            } else {
                if (Stats.getPhase3Timer(id) > 6840) {
                    // Past 6840, stamina is zeroed and the hit falls through to the dodge check
                    // below.
                    Stats.setStamina(id, 0);
                }
            }
        }

        // -----------------------------
        // PHASE 2 - BLOCKING INSTEAD OF DODGE
        // ----------------------------
        if (phase == 2) {
            // Phase 2 never reaches the dodge check, because both branches return.
            if (Stats.consumeBlock(player.getUUID())) {
                // BLOCK SUCCESS
                event.setCanceled(true);
                player.setDeltaMovement(Vec3.ZERO);
                // hurtMarked makes the server send the zeroed motion to the client, so the
                // knockback is actually stopped.
                player.hurtMarked = true;

                // Example: 4.5 damage gives (int)13.5 = 13 KR.
                Stats.addKR(player.getUUID(), (int)(damage * 3.0f)); // block gives lots of KR

                player.displayClientMessage(Component.literal("\u00a78BLOCK"), true);
                return;
            } else {
                // FAILED BLOCK
                Stats.addKR(player.getUUID(), (int)(damage * 2.0f));
                return;
            }
        }

        // -----------------------------
        //  PHASE 1 - STANDARD DODGE CHECK
        // -----------------------------
        int dodgeCost = 25;

        // Phases 0 and 1, and phase 3 after tick 6840, reach this check.
        if (Stats.useStamina(player.getUUID(), dodgeCost)) {

            // DODGE SUCCESS
            event.setCanceled(true); // avoid damage

            Stats.addKR(player.getUUID(), 12); // dodging gives KR

            player.displayClientMessage(Component.literal("\u00a77MISS"), true);

            // Short dash in the look direction
            Vec3 dir = player.getLookAngle().normalize();
            // Only the horizontal part of the normalized look vector is used, so looking up
            // shortens the dash. Looking 60° up moves 2.5 blocks instead of 5. Y is unchanged.
            player.teleportTo(player.getX() + dir.x * 5, player.getY(), player.getZ() + dir.z * 5);

        } else {
            // DODGE FAILED - you get hit
            // KR is heavily boosted due to failed defense
            Stats.addKR(player.getUUID(), (int)(damage * 2.0f));

            return;
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Only handle player deaths
        if (!(event.getEntity() instanceof Player player)) return;

        // Only Sans should trigger this logic
        if (!"sans".equals(Stats.getRole(player.getUUID()))) return;

        // Get Sans' current phase
        int phase = Stats.getSansPhase(player.getUUID());

        // The death goes ahead. The flag then forces every Sans-role player into spectator from
        // the next tick.
        if (phase == 0) {
            sansdead = true;
        }

        // phase was read once above, so only one of these branches runs even if the transition
        // changes the stored phase.
        if (phase == 1) {
            // -----------------------------
            // PHASE 1 -> PHASE 2 TRANSITION
            // -----------------------------
            event.setCanceled(true); // Prevent death

            // Run Sans' custom "death stage transition"
            Stats.startSansPhase2(player.getUUID(), (ServerPlayer) player);

            // Set health to 0.1, making him nearly dead
            player.setHealth(0.1f);

            // Dramatic phrase as action bar msg
            player.displayClientMessage(Component.literal("\u00a78YOU REFUSE TO DIE..."), true);
        }

        if (phase == 2) {
            // -----------------------------
            // PHASE 2 -> PHASE 3 TRANSITION
            // -----------------------------
            event.setCanceled(true); // Prevent death

            // Run Sans' custom "death stage transition"
            Stats.startSansPhase3(player.getUUID(), (ServerPlayer) player);

            // Set health to 0.1, making him nearly dead
            player.setHealth(0.1f);

            // Dramatic phrase as action bar msg
            player.displayClientMessage(Component.literal("\u00a7cCAN YOU IMAGINE IT"), true);
            // Each overlay message replaces the previous one, so only the last one sent stays on
            // the action bar.
            player.displayClientMessage(Component.literal("A WORLD WHERE NOBODY HAS TO DIE"), true);
            player.displayClientMessage(Component.literal("WHERE EVERYONE CAN BE AT PEACE"), true);
            player.displayClientMessage(Component.literal("THAT PERFECT WORLD CAN ONLY EXIST"), true);
            player.displayClientMessage(Component.literal("\u00a7rWITHOUT YOU"), true);
        }

        // The event is not cancelled, so the player dies after the role and KR are cleared.
        if (phase == 3) {
            // ----------------------------------
            // PHASE 3 IS THE END -> FULL RESET
            // ----------------------------------

            // Reset Sans' phase back to normal
            Stats.setSansPhase(player.getUUID(), 0);

            // Refill stamina fully
            Stats.setStamina(player.getUUID(), Stats.getMaxStamina(player.getUUID()));

            // Reset the phase 3 timer
            Stats.resetPhase3Timer(player.getUUID());

            Stats.clearRole(player.getUUID());
            Stats.syncRole((ServerPlayer) player, player.getUUID());

            // Adding the negated current value brings KR to 0.
            Stats.addKR(player.getUUID(), -Stats.getKR(player.getUUID()));

            // Final message
            player.displayClientMessage(Component.literal("\u00a77You return to normal..."), true);

            return; // done, let Sans fully die normally
        }
        // Phase 0 -> player dies normally
    }


    @SubscribeEvent
    public static void onDealDamage(LivingHurtEvent event) {
        // getEntity() is the responsible entity, so projectile hits from Sans count too.
        if (!(event.getSource().getEntity() instanceof Player player)) return;

        if (!"sans".equals(Stats.getRole(player.getUUID()))) return;

        // Determine KR gain based on Sans phase
        int krGain = switch (Stats.getSansPhase(player.getUUID())) {
            // Phase 1 falls to the default of 5.
            case 0 -> 5;
            case 2 -> 7;   // Phase 2 (Sans is faster -> more KR)
            case 3 -> 10;  // Phase 3 (devastating)
            default -> 5;
        };

        Stats.addKR(player.getUUID(), krGain);
    }

}

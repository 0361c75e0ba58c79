/*
 * Tracks one server-wide fight as a phase number plus a stage inside phase 3, and plays each
 * phase's music at one player through Stats.playTrack. The startPhase methods jump straight to a
 * phase, tick moves it one step from phase 2 onward, and onServerTick counts ticks only during
 * phase 4. All state is static, so every caller shares the same fight until reset.
 */
package com.yourname.yourmod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The server's one disbelief fight, held in statics. Phase 0 means no fight.
 */
@Mod.EventBusSubscriber(modid = "yourmod")
public class DisbeliefPhaseManager {

    private static int phase = 0;
    private static int p3Stage = 0;
    /**
     * Zeroed by reset and startPhase4, and raised by onServerTick once per server tick while phase
     * is 4.
     */
    public static int phase4timer = 0;

    public static int getPhase() { return phase; }
    public static boolean isDisbelief() { return phase >= 1; }
    public static int getP3Stage() { return p3Stage; }

    public static void reset() {
        phase = 0;
        p3Stage = 0;
        phase4timer = 0;
    }

    public static void startPhase1(ServerPlayer player) {
        phase = 1;
        Stats.playTrack(player, ModSounds.DISBELIEF_PHASE_1_INTRO.get());
    }

    public static void startPhase2(ServerPlayer player) {
        phase = 2;
        Stats.playTrack(player, ModSounds.DISBELIEF_PHASE_2_INTRO.get());
    }

    public static void startPhase3(ServerPlayer player) {
        phase = 3;
        p3Stage = 1;
        Stats.playTrack(player, ModSounds.DISBELIEF_PHASE_3_INTRO.get());
    }

    public static void startPhase4(ServerPlayer player) {
        phase = 4;
        phase4timer = 0;
        Stats.playTrack(player, ModSounds.DISBELIEF_PHASE_4.get());
    }

    /**
     * One step of the fight: phase 2 goes to phase 3, phase 3 to its next stage and from stage 3
     * to phase 4.
     */
    public static void tick(Player player) {
        // Only a ServerPlayer can be given a track, so a call with any other player changes
        // nothing.
        if (!(player instanceof ServerPlayer sp)) return;

        // Phases 0, 1 and 4 are left as they are. From phase 2 it takes four calls to reach phase
        // 4: phase 3 stage 1, stage 2, stage 3, then phase 4.
        if (phase == 2) {
            startPhase3(sp);
        } else if (phase == 3) {
            if (p3Stage >= 3) {
                startPhase4(sp);
            } else {
                p3Stage++;
                // After the increment p3Stage is 2 or 3, so stage 2 gets the second part and stage
                // 3 the third.
                Stats.playTrack(sp, p3Stage == 2
                        ? ModSounds.DISBELIEF_PHASE_3_SECOND_PART.get()
                        : ModSounds.DISBELIEF_PHASE_3_THIRD_PART.get());
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires at both START and END, so keeping only END counts each server tick
        // once.
        if (event.phase != TickEvent.Phase.END) return;
        if (phase == 4) phase4timer++;
    }
}

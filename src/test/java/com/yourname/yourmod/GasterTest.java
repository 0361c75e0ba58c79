/*
 * Exercises the Gaster role end to end. Console lines go to Game through run and press, and the
 * tests then check the printed log, the player objects and the stat holders Stats and GasterStats.
 * All tests share the single operator player G, made Gaster once in gasterClient, so each test
 * first sets the stats it depends on. Most tests teleport G to an x coordinate of their own (1000
 * to 5000) to keep the players joined in other tests out of range. Stamina is held both in Stats
 * and in GasterStats, and the tests set whichever one a result depends on.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.yourname.yourmod.entity.WingdingArrowEntity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Gaster (G, the client's player). */
class GasterTest extends Play {

    /**
     * G's UUID, read once after joining so every test can reach G's stats directly.
     */
    static UUID g;

    @BeforeAll
    static void gasterClient() {
        // G joins as an operator because /him answers non-operators with an unknown-command error,
        // as RoleTest checks.
        run("join G op", "cmd G /him");
        g = player("G").getUUID();
    }

    @Test
    void tickTopsUpTo99AndSneakingPassesThroughSpendingStamina() {
        // With the hit landing, the 99 checks below show that one tick restores real damage rather
        // than reading an untouched value.
        Stats.setStamina(g, 0); // so the hit lands
        // One tick after taking 10 damage, both the value read through m_21233_ and the current
        // health must be 99.
        run("tp G 1000 0 0", "hurt G 10", "tick");
        assertEquals(99f, player("G").m_21233_());
        assertEquals(99f, player("G").getHealth());
        Stats.setStamina(g, 50);
        // 600 sneaking ticks must set f_19794_ and full knockback resistance while draining
        // stamina from 50. Releasing sneak for another 600 ticks must clear the flag and let
        // stamina recover above the sneaking value.
        run("sneak G on", "tick 600");
        assertTrue(player("G").f_19794_);
        assertTrue(saw(run("status G"), "KNOCKBACK_RESISTANCE 1.0"));
        int sneaking = Stats.getStamina(g);
        assertTrue(sneaking < 50);
        run("sneak G off", "tick 600");
        assertFalse(player("G").f_19794_);
        assertTrue(Stats.getStamina(g) > sneaking);
    }

    @Test
    void voidGrowsOnlyInTheDarkAloneWithEachMarkOnce() {
        // Void starts at zero so each single increment can be seen.
        GasterStats.setVoid(g, 0);
        // With another player 40 blocks away, light 6 for 100 ticks adds nothing. Moving them to
        // 60 blocks with light 7 adds nothing either. Only light 6 with the other player at 60
        // adds one, so growth needs both darkness and nobody that close.
        run("tp G 2000 0 0", "join Near", "cmd Near /Role Undyne", "tp Near 2000 0 40", "light 6", "tick 100");
        assertEquals(0, GasterStats.getVoid(g));
        run("tp Near 2000 0 60", "light 7", "tick 100");
        assertEquals(0, GasterStats.getVoid(g));
        // out collects every line from the first increment on, so each mark is counted across the
        // whole climb to 100.
        List<String> out = new ArrayList<>(run("light 6", "tick 100"));
        assertEquals(1, GasterStats.getVoid(g)); // once a pass, each 100 ticks
        while (GasterStats.getVoid(g) < 100) out.addAll(run("tick 100"));
        // Two hundred more ticks at full void, then the light is raised, to show that staying at
        // 100 does not repeat the last mark.
        out.addAll(run("tick 200", "light 15"));
        // Each of the five messages must appear exactly once across the whole climb, not once per
        // pass.
        for (String mark : List.of("§7The darkness is growing", "§7The shadows cutting deeper", "§5Darker yet darker",
                "§cHalfway through", "§4Time to show why this experiment is interesting"))
            assertEquals(1, count(out, "[G] actionbar: " + mark), mark);
    }

    @Test
    void hurtIsCancelledAboveThePhaseThresholdElseHalvedThenRefreshes() {
        GasterStats.setStamina(g, 300); // phase 3: threshold 30
        // A Stats stamina of 31, one above the threshold, cancels the hit outright; 30 lets it
        // through halved, so 10 becomes 5.0.
        Stats.setStamina(g, 31);
        assertFalse(saw(run("hurt G 10"), "G hurt"));
        Stats.setStamina(g, 30);
        assertTrue(saw(run("hurt G 10"), "G hurt 5.0"));
        // The tick after a hit must refill GasterStats stamina to MAX_STAMINA and set physicality
        // to 4.
        run("tick");
        assertEquals(GasterStats.MAX_STAMINA, GasterStats.getStamina(g));
        assertEquals(4, GasterStats.getPhysicality(g));
    }

    @Test
    void clientVSummonsHandsDarkGivesVisionAndEachVoidTierShowsOnce() {
        Stats.setStamina(g, 100);
        // Holding V across two ticks must activate only once: one chat line, two hands and 16
        // arrows.
        List<String> out = run("tp G 3000 0 0", "key V down", "tick", "tick", "key V up");
        assertEquals(1, count(out, "[G] chat: §8[WINGDINGS ACTIVATED]"));
        assertEquals(2, count(out, "spawn yourmod:gaster_hand"));
        assertEquals(16, count(out, "spawn yourmod:wingding_arrow"));
        // Picks an arrow from a box around G at x 3000 so its motion can be followed.
        WingdingArrowEntity arrow = player("G").m_9236_().m_45976_(WingdingArrowEntity.class, new AABB(2990, -9, -9, 3010, 9, 30)).get(0);
        // The expected position after the tick is the current position plus the current motion,
        // computed before the tick runs.
        Vec3 next = arrow.m_20182_().m_82549_(arrow.m_20184_());
        run("tick");
        assertEquals(0, arrow.m_20182_().m_82554_(next), 1e-9); // one step of its motion a tick
        // A single tick at light 6 must give three 240-tick effects at amplifier 0, still listed
        // after the light returns to 15.
        assertTrue(saw(run("light 6", "tick", "light 15", "status G"),
                "[NIGHT_VISION 240 (0), SATURATION 240 (0), MOVEMENT_SPEED 240 (0)]"));
        // Void is reset and one tick run, so the collected output starts from zero void.
        GasterStats.setVoid(g, 0);
        out = new ArrayList<>(run("tick"));
        // Seven values, with 100 given twice, are set one tick apart. Each of the five tier
        // messages must show exactly once, so repeating 100 never reprints a tier.
        for (int v : new int[] {10, 15, 20, 30, 50, 100, 100}) {
            GasterStats.setVoid(g, v);
            out.addAll(run("tick"));
        }
        for (String tier : List.of("§7The darkness is growing...", "§7The shadows cut deeper...", "§5Darker yet darker...",
                "§cHalfway through...", "§4Time to show why this experiment is interesting."))
            assertEquals(1, count(out, "[G] actionbar: §8[VOID] " + tier), tier);
    }

    @Test
    void lastBreathNeedsFullVoidThenStartsTheSansPhase1AndIsCancelled() {
        // Sb, a Sans, stands two blocks from G for the interaction.
        run("tp G 4000 0 0", "join Sb", "cmd Sb /Role Sans", "tp Sb 4000 0 2");
        GasterStats.setVoid(g, 99);
        // At 99 void, one short, the interaction must not start anything.
        assertFalse(saw(run("interact Sb"), "LAST BREATH"));
        GasterStats.setVoid(g, 100);
        // At 100 void the same interaction starts sans phase 1 for Sb and messages both players.
        List<String> out = run("interact Sb");
        assertTrue(saw(out, "[Sb] actionbar: §4LAST BREATH STARTED - PHASE 1"));
        assertTrue(saw(out, "[G] actionbar: §8VOID LINK ESTABLISHED"));
        assertEquals(1, Stats.getSansPhase(player("Sb").getUUID()));
        // Posting the interact event directly must return true, meaning the handler cancels it.
        assertTrue(Game.FORGE.post(new PlayerInteractEvent.EntityInteract(player("G"), player("Sb"))));
    }

    @Test
    void corruptBlastSpends25VoidPoisoningOnlyPlayersInFrontWithin100() {
        // Ahead is 10 blocks along +z, Behind 10 along -z and Far 150 along +z, so only Ahead is
        // expected to qualify.
        run("tp G 5000 0 0", "join Ahead", "cmd Ahead /Role Frisk", "tp Ahead 5000 0 10", "join Behind",
                "cmd Behind /Role Toriel", "tp Behind 5000 0 -10", "join Far", "cmd Far /Role Asgore", "tp Far 5000 0 150");
        GasterStats.setVoid(g, 24);
        // With 24 void, one short of the cost, R changes neither the void nor Ahead's effects.
        press("R");
        assertEquals(24, GasterStats.getVoid(g));
        assertTrue(saw(run("status Ahead"), "[Ahead] effects: []"));
        GasterStats.setVoid(g, 25);
        // At 25 void, R spends all of it and leaves 0.
        press("R");
        assertEquals(0, GasterStats.getVoid(g));
        List<String> out = run("status Ahead", "status Behind", "status Far");
        // Only Ahead gets poison and confusion; Behind and Far stay clear.
        assertTrue(saw(out, "[Ahead] effects: [POISON 7199 (5), CONFUSION 7199 (2)]"));
        assertTrue(saw(out, "[Behind] effects: []") && saw(out, "[Far] effects: []"));
    }
}

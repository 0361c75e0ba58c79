/*
 * JUnit checks for Frisk's four-entry menu, its actions and the revenge bonus, with one client Fr
 * shared by every test. Each test teleports Fr to its own x, from 100 to 500, and joins its own
 * players so their effects stay apart. next, after, menu and click drive the menu from R presses
 * and right clicks.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Frisk's menu, FIGHT, ACT, MERCY, ITEM and revenge. Fr is the client; each test has its own place. */
class FriskTest extends Play {
    /**
     * Must follow the order R cycles through, since after relies on it.
     */
    static final List<String> MENU = List.of("FIGHT", "ACT", "MERCY", "ITEM");

    @BeforeAll
    static void client() { run("join Fr op", "cmd Fr /Role Frisk"); }

    static float hp(String name) { return player(name).m_21223_(); }

    /** Presses R and returns the menu the action bar names ("" for none). */
    static String next() {
        // Adding 6 skips the six characters of "Menu: ", so "Menu: ACT" yields "ACT".
        for (String l : run("key R down", "key R up")) if (l.contains("Menu: ")) return l.substring(l.indexOf("Menu: ") + 6);
        return "";
    }

    /**
     * ITEM is index 3 and (3 + 1) % 4 = 0, so it wraps to FIGHT.
     */
    static String after(String menu) { return MENU.get((MENU.indexOf(menu) + 1) % 4); }

    /**
     * Always presses at least once. Four presses are enough even when the wanted entry is already
     * current, since the fourth comes back round to it.
     */
    static void menu(String menu) { for (int i = 0; i < 4 && !next().equals(menu); i++); }

    static List<String> click() { return run("mouse right down", "mouse right up"); }

    @Test // job 1
    void rCyclesTheMenuAndAltRTogglesHealModeInstead() {
        String last = next();
        // Each press must show the entry after the previous one, over a full cycle of four.
        for (int i = 0; i < 4; i++) assertEquals(after(last), last = next());
        // With LEFT_ALT held, R toggles heal mode and shows no menu text. The menu keeps its
        // place, as the next plain R confirms.
        List<String> on = run("key LEFT_ALT down", "key R down", "key R up"), off = run("key R down", "key R up", "key LEFT_ALT up");
        assertTrue(saw(on, "HEAL MODE: ON") && saw(off, "HEAL MODE: OFF") && !saw(on, "Menu") && !saw(off, "Menu"));
        assertEquals(after(last), next());
    }

    @Test // job 2
    void fightHitsAllWithinTwoInsteadOfTheVanillaHit() {
        // Foe, 1.5 ahead, and Side, 1.5 to the side, are within two; Off at 3 is not.
        run("join Foe", "join Side", "join Off", "tp Fr 100 0 0", "tp Foe 101.5 0 0", "tp Side 100 0 1.5", "tp Off 103 0 0");
        RevengeTracker.BONUS.clear(); // her own hits on players feed it too
        menu("ACT");
        assertFalse(saw(run("attack Foe"), "hurt"));
        menu("FIGHT");
        List<String> out = run("attack Foe");
        // Exactly one 1.0 hurt line for Foe, so no second hit lands on it.
        assertEquals(1, out.stream().filter(l -> l.startsWith("Foe hurt 1.0")).count());
        assertTrue(saw(out, "Side hurt 1.0") && !saw(out, "Off hurt"));
        assertEquals(1, count(out, "client particle SWEEP_ATTACK")); // the client's own attack only
        assertTrue(saw(out, "client sound minecraft:player_attack_sweep"));
    }

    @Test // job 3
    void actHealsAndGivesDtAroundAndTakesExperience() {
        // A1, 3 away, goes from 15 to 17 and loses 5 of its 20 experience. A2, 60 away, keeps
        // both.
        run("join A1", "join A2", "tp Fr 200 0 0", "tp A1 203 0 0", "tp A2 260 0 0", "hurt Fr 99", "hurt Fr 5", "hurt A1 5", "hurt A2 5");
        player("A1").giveExperiencePoints(20);
        player("A2").giveExperiencePoints(20);
        // Read first, since earlier tests on the shared Fr may have changed it.
        double dt = Stats.getDT(id("Fr"));
        menu("ACT");
        click();
        assertEquals(17, hp("Fr"));
        assertEquals(dt + 0.7, Stats.getDT(id("Fr")), 1e-9);
        assertEquals(17, hp("A1"));
        assertEquals(0.5, Stats.getDT(id("A1")));
        assertEquals(15, player("A1").getExperiencePoints());
        assertEquals(15, hp("A2"));
        assertEquals(0, Stats.getDT(id("A2")));
        assertEquals(20, player("A2").getExperiencePoints());
    }

    @Test // job 4
    void mercyPushesAwayAndShieldsForTwentySeconds() {
        run("join M1", "join M2", "tp Fr 300 0 0", "tp M1 305 0 0", "tp M2 325 0 0");
        menu("MERCY");
        click();
        // M1, 5 away, is pushed at 1.2 along +x, while M2, 25 away, is untouched.
        assertEquals(1.2, player("M1").m_20184_().x, 1e-9);
        assertEquals(0, player("M2").m_20184_().x);
        run("leave M1", "leave M2");
        // Hurts are blocked through 399 steps, and the one after the 400th lands, which is twenty
        // seconds at 20 steps a second.
        assertFalse(saw(run("hurt Fr 5", "tick 399", "hurt Fr 5"), "Fr hurt"));
        assertTrue(saw(run("tick", "hurt Fr 5"), "Fr hurt"));
    }

    @Test // job 5
    void itemHealsEatsAFoodAndDropsAGoldenApple() {
        run("tp Fr 400 0 0", "hurt Fr 99", "hurt Fr 10", "give Fr GOLDEN_APPLE 3");
        menu("ITEM");
        List<String> out = click();
        // Fr starts with three golden apples; one is dropped at Fr's spot and the held stack falls
        // to two.
        assertTrue(saw(out, "spawn ItemEntity") && saw(out, "GOLDEN_APPLE x1 at (400.00, 0.00, 0.00)"));
        assertEquals(16, hp("Fr"));
        assertTrue(saw(run("status Fr"), "main hand: GOLDEN_APPLE x2"));
        run("give Fr STONE");
        assertTrue(saw(click(), "GOLDEN_APPLE x1 at (400.00"));
    }

    @Test // job 6
    void revengeForAPlayerHurtNearbyGoesIntoTheNextFight() {
        // From Fr, Tgt is 1 away, Vic 5, Skel 9, Away 11 and Bully 8.
        run("join Tgt", "join Vic", "join Skel", "join Away", "join Bully", "cmd Skel /Role Sans", "tp Fr 500 0 0",
                "tp Tgt 501 0 0", "tp Vic 500 0 5", "tp Skel 500 0 9", "tp Away 500 0 11", "tp Bully 500 0 -8");
        RevengeTracker.BONUS.clear();
        run("hurt Away 1 by Bully", "hurt Vic 1");
        assertNull(RevengeTracker.BONUS.get(id("Fr"))); // victim beyond 10; no attacking player
        run("hurt Vic 1 by Bully");
        // Vic, hurt by Bully within 10 of Fr, adds 10.
        assertEquals(10, RevengeTracker.BONUS.get(id("Fr")), 0);
        run("hurt Skel 1 by Bully");
        // Skel, hurt at 9, adds 15 more for a total of 25.
        assertEquals(25, RevengeTracker.BONUS.get(id("Fr")), 0);
        menu("FIGHT");
        // FIGHT's 1.0 plus the 25 bonus gives 26.
        assertTrue(saw(run("attack Tgt"), "Tgt hurt 26.0"));
    }
}

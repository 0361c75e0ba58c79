/*
 * Checks that R toggles Toriel's heal mode, which while on heals other players within range and
 * spends her stamina, and that it stops when her stamina runs out or her role changes. Tor joins
 * once and is shared, so each test sets her stamina first.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Toriel's heal toggle on R. Tor is the client. */
class TorielTest extends Play {

    static UUID tor;

    @BeforeAll
    static void toriel() {
        run("join Tor", "cmd Tor /Role Toriel");
        tor = player("Tor").getUUID();
    }

    /** R, Tor's primary key: two ticks. */
    static List<String> toggle() { return press("R"); }

    @Test
    void healModeHealsOthersWithinTenByOneEveryTwentyTicksForOneStamina() {
        // Hn at x 10 is within ten of Tor and Hf at 10.5 is not; both drop to 10 health.
        run("join Hn", "join Hf", "cmd Hn /Role Undyne", "cmd Hf /Role Frisk", "tp Hn 10 0 0", "tp Hf 10.5 0 0",
                "hurt Hn 10", "hurt Hf 10");
        Stats.setStamina(tor, 50);
        assertTrue(saw(toggle(), "[Tor] actionbar: HEAL MODE: ON"));
        // The toggle's two ticks plus 18 make 20: one heal of 1 to Hn for one stamina, 50 to 49.
        run("tick 18");
        assertEquals(11, player("Hn").getHealth());
        assertEquals(10, player("Hf").getHealth());
        assertEquals(49, Stats.getStamina(tor));
        assertTrue(saw(toggle(), "[Tor] actionbar: HEAL MODE: OFF"));
        // With the mode off, 20 more ticks heal nothing and cost nothing.
        run("tick 20");
        assertEquals(11, player("Hn").getHealth());
        assertEquals(49, Stats.getStamina(tor));
    }

    @Test
    void healModeTurnsOffWithoutStaminaAndIsToriels() {
        run("join Hz", "cmd Hz /Role Asgore", "tp Hz 0 0 3", "hurt Hz 10");
        // With 0 stamina the mode turns on but shuts off, so restoring 50 stamina later heals
        // nothing and spends nothing.
        Stats.setStamina(tor, 0);
        assertTrue(saw(toggle(), "HEAL MODE: ON"));
        run("tick 20");
        Stats.setStamina(tor, 50);
        run("tick 20");
        assertEquals(10, player("Hz").getHealth());
        assertEquals(50, Stats.getStamina(tor));
        // As Mettaton, R gives no heal toggle; the last line makes Tor Toriel again for later use.
        run("cmd Tor /Role Mettaton");
        assertFalse(saw(toggle(), "HEAL MODE"));
        run("cmd Tor /Role Toriel");
    }
}

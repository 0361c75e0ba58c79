/*
 * JUnit checks for Frisk's heal beam and uber, run through the Play harness. They read the static
 * maps of PacketHealBeam and PacketHealUber directly to confirm server state. Both tests reuse the
 * one client Fh and switch heal mode through healMode.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.yourmod.network.PacketHealBeam;
import com.yourname.yourmod.network.PacketHealUber;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The heal beam and the uber. Fh is the client; fewer than 20 ticks in all. */
class FriskBeamTest extends Play {

    @BeforeAll
    static void client() { run("join Fh op", "cmd Fh /Role Frisk"); }

    /** LEFT_ALT + R until the action bar shows heal mode in the given state. */
    static void healMode(String state) {
        // Always presses at least once and stops at two. If the wanted state is already on, the
        // first press turns it off and the second turns it back on.
        for (int i = 0; i < 2 && !saw(run("key LEFT_ALT down", "key R down", "key R up", "key LEFT_ALT up"), "HEAL MODE: " + state); i++);
    }

    @Test // job 7
    void beamTargetsAPlayerWithin30DrawsAndLeavingHealModeClearsIt() {
        // Mate is 5 from Fh and Far is 40, so only Mate is inside 30.
        run("join Mate", "join Far", "tp Fh 100 0 0", "tp Mate 105 0 0", "tp Far 140 0 0");
        healMode("ON");
        // In heal mode, attacks pick a target instead of hurting it.
        List<String> out = run("attack Mate", "attack Far", "tick");
        assertFalse(saw(out, "hurt"));
        assertEquals(id("Mate"), PacketHealBeam.getTarget(id("Fh")));
        assertEquals(id("Mate"), PacketHealBeam.CLIENT_HEAL_TARGET.get(id("Fh")));
        // 62 red dust lines in one step, spread between the two endpoints checked next.
        assertEquals(62, out.stream().filter(l -> l.startsWith("client particle DUST 1.0,0.0,0.0")).count());
        assertTrue(saw(out, "at (100.00, 1.53, 0.00)") && saw(out, "at (105.00, 1.17, 0.00)"));
        healMode("OFF");
        // Leaving heal mode clears both the server target and the client's copy.
        assertFalse(PacketHealBeam.hasBeam(id("Fh")) || PacketHealBeam.CLIENT_HEAL_TARGET.containsKey(id("Fh")));
        assertFalse(saw(run("tick"), "particle"));
    }

    @Test // job 8
    void uberShieldsTheBeamTargetWhileDtLasts() {
        run("join Und", "join Skel", "cmd Und /Role Undyne", "cmd Skel /Role Sans", "tp Fh 200 0 0", "tp Und 203 0 0", "tp Skel 197 0 0");
        // OFF then ON starts this test with a fresh heal mode that has no target left over from
        // the previous test.
        healMode("OFF");
        healMode("ON");
        // With no target chosen, the uber lands on Fh herself for 160.
        assertTrue(saw(run("mouse right down", "mouse right up"), "UBER POPPED"));
        assertEquals(id("Fh"), PacketHealUber.UBER_TARGET.get(id("Fh")));
        assertEquals(160, PacketHealUber.UBER_TIME.get(id("Fh")));
        run("attack Skel", "mouse right down", "mouse right up");
        assertEquals(200, PacketHealUber.UBER_TIME.get(id("Fh")));
        run("attack Und");
        PacketHealBeam.CLIENT_HEAL_TARGET.clear(); // a dedicated server has no client's copy
        run("mouse right down", "mouse right up");
        assertEquals(id("Und"), PacketHealUber.UBER_TARGET.get(id("Fh")));
        assertEquals(200, PacketHealUber.UBER_TIME.get(id("Fh")));
        // DT 2 falls to 1.5 over the one step that follows.
        Stats.setDT(id("Fh"), 2);
        List<String> out = run("hurt Und 15", "tick", "status Und", "status Fh");
        assertEquals(2, out.stream().filter(l -> l.contains("effects: [DAMAGE_RESISTANCE") && l.contains("FIRE_RESISTANCE") && l.contains("REGENERATION")).count());
        // Und took 15 but ends at 10.0 instead of 5.0.
        assertTrue(saw(out, "[Und] health 10.0/20.0"));
        assertEquals(1.5, Stats.getDT(id("Fh")));
        // Three more steps at that 0.5 rate use up the remaining 1.5, after which the UBER_TIME
        // entry is gone.
        run("tick 3");
        assertFalse(PacketHealUber.UBER_TIME.containsKey(id("Fh")));
    }
}

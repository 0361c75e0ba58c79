/*
 * Checks Sans's server-side rules through commands and packets: the phase passive, dodging with
 * MISS, phase 2 blocks, deaths that raise the phase, KR earned on hits, and which Sans packets a
 * Papyrus may send. The client Pap is a Papyrus, so send delivers packets from Pap, while each
 * Sans test joins its own op and sets its phase with /lb.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.yourname.yourmod.network.BeamPacket;
import com.yourname.yourmod.network.BlasterPacket;
import com.yourname.yourmod.network.BlinkPacket;
import com.yourname.yourmod.network.GasterBeamPacket;
import com.yourname.yourmod.network.TelekinesisPacket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Sans on the server. The client is a Papyrus, the blaster's other sender. */
class SansTest extends Play {

    @BeforeAll
    static void papyrusClient() {
        // Pap stands at x 500; the Frisk target below joins at z 10, in Pap's beam line.
        run("join Pap", "cmd Pap /Role Papyrus", "tp Pap 500 0 0");
    }

    @Test
    void passiveHoldsTwoHealthRegainsInPhase1ShowsBlocksAndSpeedsInPhase2() {
        // Phase 1 pins both max health and health at 2.
        run("join A op", "cmd A /lb 1", "tick");
        assertEquals(2f, player("A").m_21233_());
        assertEquals(2f, player("A").getHealth());
        // The hit is dodged for 25 stamina (100 to 75), and 200 ticks give 2 back: 75 + 2 = 77.
        run("hurt A 1", "tick 200");
        assertEquals(77, Stats.getStamina(id("A"))); // 1 a 100 ticks
        // Phase 2 shows the 3 blocks left on the actionbar and sets movement speed 0.35 and attack
        // speed 10.
        List<String> out = run("cmd A /lb 2", "tick", "status A");
        assertTrue(saw(out, "[A] actionbar: §8[Blocks: §f3§8]"));
        assertTrue(saw(out, "MOVEMENT_SPEED 0.35, ATTACK_SPEED 10.0"));
    }

    @Test
    void dodgeMissesAndDashesForStaminaThenTheHitLandsWithKr() {
        run("join B op", "cmd B /lb 1");
        // In phase 1 the first hit is dodged: MISS, a 5 block dash along z, 25 stamina spent and
        // 12 KR gained.
        List<String> out = run("hurt B 1");
        assertTrue(saw(out, "[B] actionbar: §7MISS"));
        assertEquals(5, player("B").getZ(), 1e-9);
        assertEquals(75, Stats.getStamina(id("B")));
        assertEquals(12, Stats.getKR(id("B")));
        // Four dodges at 25 each spend all 100 stamina, so this fifth hit lands; 4 dodges at 12 KR
        // make 48, and the hit brings KR to 50.
        out = run("hurt B 1", "hurt B 1", "hurt B 1", "hurt B 1");
        assertEquals(3, count(out, "MISS"));
        assertTrue(saw(out, "B hurt 1.0"));
        assertEquals(50, Stats.getKR(id("B")));
    }

    @Test
    void phase2BlocksThreeHitsThenTakesTheFourth() {
        run("join C op", "cmd C /lb 2", "tick");
        // Three 1.5 hits are blocked; the fourth lands, so health falls 2 - 1.5 = 0.5.
        List<String> out = run("hurt C 1.5", "hurt C 1.5", "hurt C 1.5", "hurt C 1.5");
        assertEquals(3, count(out, "[C] actionbar: §8BLOCK"));
        assertEquals(0.5f, player("C").getHealth());
        // Each block adds 4 KR and the landed hit 3: 3 * 4 + 3 = 15.
        assertEquals(3 * 4 + 3, Stats.getKR(id("C")));
    }

    @Test
    void deathEndsPhase0ForGoodAndRaisesPhase1To2And2To3() {
        run("join D op", "cmd D /lb 1", "join E op", "cmd E /lb 1", "tick");
        // Phase 0 with no stamina: a lethal hit kills D for good, who is left a spectator.
        Stats.setSansPhase(id("D"), 0);
        Stats.setStamina(id("D"), 0);
        List<String> out = run("hurt D 2", "tick");
        assertTrue(saw(out, "D died") && saw(out, "[D] game mode: SPECTATOR"));
        // E, in phase 1 with no stamina, refuses death instead: phase 2, health held at 0.1.
        Stats.setStamina(id("E"), 0);
        out = run("hurt E 2");
        assertTrue(saw(out, "[E] actionbar: §8YOU REFUSE TO DIE...") && !saw(out, "E died"));
        assertEquals(2, Stats.getSansPhase(id("E")));
        assertEquals(0.1f, player("E").getHealth());
        // Four more hits end in WITHOUT YOU, not death: E reaches phase 3, again at 0.1 health.
        out = run("hurt E 1", "hurt E 1", "hurt E 1", "hurt E 1");
        assertTrue(saw(out, "[E] actionbar: §rWITHOUT YOU") && !saw(out, "E died"));
        assertEquals(3, Stats.getSansPhase(id("E")));
        assertEquals(0.1f, player("E").getHealth());
    }

    @Test
    void sansGainsKrWhenHeDeals5Then7InPhase2And10InPhase3() {
        // S gains KR for damage dealt: 5 in phase 1, then 5 + 7 = 12 in phase 2 and 12 + 10 = 22
        // in phase 3.
        run("join S op", "cmd S /lb 1", "join Tori", "cmd Tori /Role Toriel", "hurt Tori 1 by S");
        assertEquals(5, Stats.getKR(id("S")));
        run("cmd S /lb 2", "hurt Tori 1 by S");
        assertEquals(12, Stats.getKR(id("S")));
        run("cmd S /lb 3", "hurt Tori 1 by S");
        assertEquals(22, Stats.getKR(id("S")));
    }

    @Test
    void papyrusFiresThreeBonesAndBlastsButNeitherBlinksGrabsNorCorrupts() {
        UUID pap = id("Pap");
        Stats.setStamina(pap, 100);
        // Starting from full stamina, a Papyrus R fires three bones at once.
        assertEquals(3, count(run("key R down", "tick", "key R up"), "spawn yourmod:bone_projectile"));
        // Stamina after the bones is the baseline that blink, grab and corrupt must leave alone.
        int stamina = Stats.getStamina(pap);
        run("join Fr", "cmd Fr /Role Frisk", "tp Fr 500 0 10");
        // From a Papyrus, the blink, telekinesis and Gaster beam packets do nothing: no move, no
        // hold, void stays 25, stamina unchanged.
        send(new BlinkPacket());
        send(new TelekinesisPacket(player("Fr").m_19879_(), true));
        GasterStats.setVoid(pap, 25);
        send(new GasterBeamPacket());
        assertEquals(0, player("Pap").getZ(), 1e-9);
        assertFalse(UndynePrimary.isHolding(player("Pap")));
        assertEquals(25, GasterStats.getVoid(pap));
        assertEquals(stamina, Stats.getStamina(pap));
        // Blaster and beam packets do work for Papyrus; one tick later the beam hurts Fr for 10,
        // credited to Pap, and not Pap himself.
        List<String> out = send(new BlasterPacket());
        assertTrue(saw(out, "spawn yourmod:gaster_blaster") && saw(out, "sound yourmod:gaster_blaster"));
        assertTrue(saw(send(new BeamPacket()), "spawn yourmod:beam"));
        List<String> hit = run("tick");
        assertTrue(saw(hit, "Fr hurt 10.0 (player by Pap)") && !saw(hit, "Pap hurt"));
        // With 19 stamina a blaster spawns nothing.
        Stats.setStamina(pap, 19);
        assertFalse(saw(send(new BlasterPacket()), "spawn"));
    }
}

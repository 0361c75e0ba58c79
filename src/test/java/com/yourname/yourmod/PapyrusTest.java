/*
 * Drives the Papyrus role. It covers how the server sets health, flight and blocks, the random
 * levitation, the four-phase disbelief fight driven by incoming hits, the keys in and out of the
 * fight, and the bone rain, dash, knockback and spear packets sent as the client. Pap joins once
 * as an operator Papyrus. at resets his phase and stamina before each scenario, and role swaps his
 * role for the refusal checks, which tests then put back. The fight is tracked in
 * DisbeliefPhaseManager on the server and in PapClientEvents on the client, so noFight clears
 * both.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.yourmod.network.BoneRainPacket;
import com.yourname.yourmod.network.DisbeliefDashPacket;
import com.yourname.yourmod.network.DisbeliefKnockbackPacket;
import com.yourname.yourmod.network.UndyneSpearPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


/** Papyrus on the server, the disbelief fight, his keys and the moves they send. Pap is the client. */
class PapyrusTest extends Play {

    @BeforeAll
    static void client() { run("join Pap op", "cmd Pap /Role Papyrus"); }

    /**
     * Looked up on each call rather than cached.
     */
    static UUID pap() { return player("Pap").getUUID(); }

    /** Pap at (x, 0, 0) with full stamina in the given disbelief phase (0: none), seen by the client. */
    static void at(int x, int phase) {
        // A positive phase goes through /dp, which needs an operator; zero instead ends any fight
        // on both sides.
        if (phase > 0) run("cmd Pap /dp " + phase); else noFight();
        // Full stamina, so every cost check starts from 100.
        Stats.setStamina(pap(), 100);
        // The tick lets the client follow the new phase and stamina; the second teleport puts Pap
        // back at (x, 0, 0) if that tick moved him.
        run("tp Pap " + x + " 0 0", "tick", "tp Pap " + x + " 0 0");
    }

    /** Pap's role, whoever else holds it. */
    static void role(String role) { Stats.setRole(pap(), role, player("Pap")); }

    /** Ends the fight on the server and on the client, as the last phase's death does. */
    static void noFight() {
        // The server manager and the client's copy are reset together, so neither side still
        // reports a phase.
        DisbeliefPhaseManager.reset();
        PapClientEvents.disbelief_phase = 0;
    }

    @Test
    void serverSetsHealthOnceFliesOnStaminaAndShowsBlocks() {
        // /dp 1 makes P1 a Papyrus in phase 1; noFight then ends the fight, so the health and
        // block checks run outside it.
        run("join P1 op", "cmd P1 /dp 1", "tp P1 1000 0 0");
        noFight();
        // 80 damage from a maximum of 680 leaves 600, so health is set once and not refilled each
        // tick. With no fight running, no block count shows.
        List<String> out = run("tick", "hurt P1 80", "tick", "status P1");
        assertTrue(saw(out, "health 600.0/680.0"));
        assertFalse(saw(out, "[Blocks"));
        // Ten sneaking ticks in the air leave 90 stamina and hold the fall above -0.15 in
        // f_82480_.
        run("sneak P1 on", "tp P1 1000 20 0", "tick 10");
        assertEquals(90, Stats.getStamina(player("P1").getUUID()));
        assertTrue(player("P1").m_20184_().f_82480_ > -0.15);
        // Restarting phase 1 shows three blocks in the actionbar.
        assertTrue(saw(run("cmd P1 /dp 1", "tick"), "[P1] actionbar: §8[Blocks: §f3§8]"));
    }

    @Test
    void fallsUpNowAndThen() {
        run("tp Pap 1200 0 0");
        while (player("Pap").f_19797_ % 20 != 0) run("tick");
        int ups = 0;
        // 600 steps of 20 ticks make 600 seconds. The 60-tick levitation must show in some steps
        // but in fewer than 100.
        for (int i = 0; i < 600; i++) if (saw(run("tick 20", "status Pap"), "LEVITATION 60 (0)")) ups++;
        assertTrue(ups > 0 && ups < 100, ups + " levitations in 600 s");
    }

    @Test
    void hurtMovesTheFightOn() {
        // In phase 1, three hits are each blocked with a BLOCK! message.
        List<String> out = run("join Dis op", "cmd Dis /dp 1", "tp Dis 1600 0 0", "tick", "hurt Dis 5", "hurt Dis 5", "hurt Dis 5");
        assertEquals(3, count(out, "[Dis] actionbar: §8BLOCK!"));
        // The fourth hit starts phase 2 and deals no damage.
        out = run("hurt Dis 5");
        assertTrue(saw(out, "disbelief_phase_2_intro") && !saw(out, "Dis hurt"));
        run("hurt Dis 170"); // 680 -> 510: still phase 2; the next hit, at 75%, moves on
        assertEquals(2, DisbeliefPhaseManager.getPhase());
        // One more point of damage starts phase 3.
        assertTrue(saw(run("hurt Dis 1"), "disbelief_phase_3_intro"));
        // The next two hits only move phase 3 through its second and third parts, reaching stage 3
        // without damage.
        out = run("hurt Dis 1", "hurt Dis 1");
        assertTrue(saw(out, "phase_3_second_part") && saw(out, "phase_3_third_part") && !saw(out, "Dis hurt"));
        assertEquals(3, DisbeliefPhaseManager.getP3Stage());
        // The next hit starts phase 4, whose timer reads 3 after three ticks.
        assertTrue(saw(run("hurt Dis 1", "tick 3"), "disbelief_phase_4"));
        assertEquals(3, DisbeliefPhaseManager.phase4timer);
        // Death in phase 4 ends the fight and clears the sans and undyne death flags.
        assertTrue(saw(run("hurt Dis 9999"), "Dis died"));
        assertFalse(DisbeliefPhaseManager.isDisbelief() || SansEvents.sansdead || UndyneEvents.undynedead);
        // A lethal hit during phase 2 does not end the fight; the phase stays at 2.
        run("cmd Dis /dp 2", "hurt Dis 9999");
        assertEquals(2, DisbeliefPhaseManager.getPhase());
    }

    @Test
    void keysOutsideDisbelief() {
        at(1800, 0);
        // Outside the fight R throws 3 bones and V 20. Together they leave stamina near 75, with
        // one point of slack for regeneration.
        assertEquals(3, count(press("R"), "spawn yourmod:bone_projectile"));
        assertEquals(20, count(press("V"), "spawn yourmod:bone_projectile"));
        assertEquals(75, Stats.getStamina(pap()), 1);
        // H does nothing outside the fight.
        assertFalse(saw(press("H"), "spawn"));
        // Holding right click with stone eats it and shows a message.
        run("give Pap STONE", "mouse right down");
        assertTrue(saw(run("tick", "mouse right up"), "[Pap] actionbar: YUM YUM...MY ROCK"));
        // In the air, space gives an upward 0.45 and costs about 5 stamina, taking it from 75 to
        // 70.
        run("tp Pap 1800 5 0", "key SPACE down", "tick", "key SPACE up");
        assertEquals(0.45, player("Pap").m_20184_().f_82480_, 1e-9);
        assertEquals(70, Stats.getStamina(pap()), 1);
        Stats.setStamina(pap(), 3); // under 5 even after a regen step
        run("tp Pap 1800 5 0", "key SPACE down", "tick", "key SPACE up");
        // With 3 stamina the jump is refused.
        assertNotEquals(0.45, player("Pap").m_20184_().f_82480_, 1e-9);
    }

    @Test
    void gStartsPhase1OnceTheSansAndTheUndyneHaveDied() {
        at(1900, 0);
        // Both flags are cleared so the first G press meets the gate.
        SansEvents.sansdead = UndyneEvents.undynedead = false;
        // Ud dies from 99 damage while Sd stays alive.
        run("join Sd", "cmd Sd /Role Sans", "join Ud", "cmd Ud /Role Undyne", "tick", "hurt Ud 99");
        // With only the Undyne dead, G plays bonetrousle on the client instead of starting the
        // fight.
        List<String> out = press("G");
        assertTrue(saw(out, "client sound yourmod:bonetrousle") && !saw(out, "disbelief_phase_1_intro"));
        Stats.setStamina(id("Sd"), 0); // no dodge
        run("hurt Sd 99");
        // With both dead, G starts phase 1 with three blocks and no music.
        out = press("G");
        assertTrue(saw(out, "disbelief_phase_1_intro") && saw(out, "[Pap] actionbar: §8[Blocks: §f3§8]"));
        assertFalse(saw(out, "bonetrousle"));
        assertEquals(1, DisbeliefPhaseManager.getPhase());
        // In phase 1, V costs 15 and H now summons a gaster blaster.
        press("V");
        assertEquals(85, Stats.getStamina(pap()), 1);
        assertTrue(saw(press("H"), "spawn yourmod:gaster_blaster"));
    }

    @Test
    void keysInDisbelief() {
        // In phase 1, R is free, V costs 15 and H summons a blaster.
        at(2000, 1);
        press("R");
        assertEquals(100, Stats.getStamina(pap()));
        press("V");
        assertEquals(85, Stats.getStamina(pap()), 1);
        assertTrue(saw(press("H"), "spawn yourmod:gaster_blaster"));
        // In phase 2, with stamina reset to 100 by at, R costs 15 and V 20, taking it from 85 to
        // 65.
        at(2000, 2);
        press("R");
        assertEquals(85, Stats.getStamina(pap()), 1);
        press("V");
        assertEquals(65, Stats.getStamina(pap()), 1);
        // Phase 3 swaps the counts: R throws 20 bones and V 3.
        at(2000, 3);
        assertEquals(20, count(press("R"), "spawn yourmod:bone_projectile"));
        assertEquals(3, count(press("V"), "spawn yourmod:bone_projectile"));
        run("hurt Pap 1", "hurt Pap 1"); // stage 3
        // Once at stage 3, V throws a spear instead.
        assertTrue(saw(press("V"), "spawn yourmod:spear"));
        at(2000, 4);
        // In phase 4, R and V must throw different numbers of bones.
        assertNotEquals(count(press("R"), "bone_projectile"), count(press("V"), "bone_projectile"));
    }

    @Test
    void boneRainFallsFromAbove() {
        at(2400, 0);
        // Pap's position, used to bound where the bones appear.
        double px = player("Pap").m_20185_(), pz = player("Pap").m_20189_();
        // Captures a bone's id and its x, y and z from a printed line.
        Pattern p = Pattern.compile("(bone_projectile#\\d+).* at \\(([-.\\d]+), ([-.\\d]+), ([-.\\d]+)\\)");
        Map<String, Double> ys = new HashMap<>();
        for (String l : send(new BoneRainPacket())) {
            Matcher m = p.matcher(l);
            if (!m.find()) continue;
            double x = Double.parseDouble(m.group(2)), y = Double.parseDouble(m.group(3)), z = Double.parseDouble(m.group(4));
            // Each bone must spawn between 20 and 30 in y and within 30 of Pap on both horizontal
            // axes.
            assertTrue(y >= 20 && y <= 30 && Math.abs(x - px) <= 30 && Math.abs(z - pz) <= 30, l);
            // Keyed by id, so the count below is of distinct bones.
            ys.put(m.group(1), y);
        }
        assertEquals(20, ys.size());
        int lower = 0;
        // After one tick, each of the 20 bones must sit lower than where it spawned.
        for (String l : run("tick", "entities")) {
            Matcher m = p.matcher(l);
            if (m.find() && ys.containsKey(m.group(1)) && Double.parseDouble(m.group(3)) < ys.get(m.group(1))) lower++;
        }
        assertEquals(20, lower);
        // 19 stamina is refused, and so is a player without the papyrus role at full stamina.
        Stats.setStamina(pap(), 19);
        assertFalse(saw(send(new BoneRainPacket()), "spawn"));
        role("none");
        Stats.setStamina(pap(), 100);
        assertFalse(saw(send(new BoneRainPacket()), "spawn"));
        role("papyrus");
    }

    @Test
    void dashAndKnockback() {
        // Near will stand 2 blocks along +z from Pap and Off 5 blocks along it.
        run("join Near", "join Off", "cmd Near /Role Toriel", "cmd Off /Role Asgore");
        at(2200, 1);
        run("tp Near 2200 0 2", "tp Off 2200 0 5");
        // The phase 1 dash hurts Near for 9 and misses Off at 5. It costs 15 stamina, sets Pap's z
        // motion to 2.5 and pushes Near along +z.
        List<String> out = send(new DisbeliefDashPacket());
        assertTrue(saw(out, "Near hurt 9.0") && !saw(out, "Off hurt"));
        assertEquals(85, Stats.getStamina(pap()));
        assertEquals(2.5, player("Pap").m_20184_().z, 1e-9);
        assertTrue(player("Near").m_20184_().z > 0);
        // In phase 2 the dash hits for 20.
        at(2200, 2);
        run("tp Near 2200 0 2");
        assertTrue(saw(send(new DisbeliefDashPacket()), "Near hurt 20.0"));
        at(2200, 2);
        // With Off now at 3, the knockback hits Near for 15 but misses Off, costs 20 and pushes
        // Near along +z.
        run("tp Near 2200 0 2", "tp Off 2200 0 3");
        out = send(new DisbeliefKnockbackPacket());
        assertTrue(saw(out, "Near hurt 15.0") && !saw(out, "Off hurt"));
        assertEquals(80, Stats.getStamina(pap()));
        assertTrue(player("Near").m_20184_().z > 0);
        // One point short of each cost refuses each move: 19 for the knockback and 14 for the
        // dash.
        Stats.setStamina(pap(), 19);
        assertFalse(saw(send(new DisbeliefKnockbackPacket()), "hurt"));
        Stats.setStamina(pap(), 14);
        assertFalse(saw(send(new DisbeliefDashPacket()), "hurt"));
        // Outside the fight neither move hits, and neither does in phase 2 without the papyrus
        // role.
        at(2200, 0);
        run("tp Near 2200 0 2");
        assertFalse(saw(send(new DisbeliefKnockbackPacket()), "hurt") || saw(send(new DisbeliefDashPacket()), "hurt"));
        run("cmd Pap /dp 2");
        role("none");
        assertFalse(saw(send(new DisbeliefKnockbackPacket()), "hurt") || saw(send(new DisbeliefDashPacket()), "hurt"));
        role("papyrus");
    }

    @Test
    void undyneSpears() {
        at(0, 0);
        // Pap is killed and moved to a fixed spot; the spear counts below depend on his health and
        // on the block at (-621, 1, -10).
        run("hurt Pap 9999", "tp Pap -620.5 0 -10.5");
        // 55 stamina buys a single spear for 6; 56 buys the 31-spear wall.
        Stats.setStamina(pap(), 55);
        assertEquals(1, count(send(new UndyneSpearPacket()), "spawn yourmod:spear"));
        assertEquals(49, Stats.getStamina(pap()));
        Stats.setStamina(pap(), 56);
        assertEquals(31, count(send(new UndyneSpearPacket()), "spawn yourmod:spear"));
        run("hurt Pap 280"); // 400 health: no wall
        Stats.setStamina(pap(), 100);
        // At 400 health, full stamina gives a single spear.
        assertEquals(1, count(send(new UndyneSpearPacket()), "spawn yourmod:spear"));
        // 5 stamina buys none.
        Stats.setStamina(pap(), 5);
        assertEquals(0, count(send(new UndyneSpearPacket()), "spawn yourmod:spear"));
        run("setblock -621 1 -10 STONE"); // the block the single spear would start in
        Stats.setStamina(pap(), 100);
        // A solid block where the spear would start prevents the spawn.
        assertEquals(0, count(send(new UndyneSpearPacket()), "spawn yourmod:spear"));
        run("setblock -621 1 -10 AIR");
        // The undyne role is refused.
        role("undyne");
        assertEquals(0, count(send(new UndyneSpearPacket()), "spawn yourmod:spear"));
        role("papyrus");
    }
}

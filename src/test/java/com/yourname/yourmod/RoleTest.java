/*
 * Covers the role system through console commands: claiming and removing roles, the operator-only
 * commands /lb, /dp and /him, role chat, the HUD and what leaving resets. Cli joins once as an
 * operator and stays for the whole class as the client whose StaminaHUD maps and HUD output are
 * read. The other players join for one test and leave at its end. Roles are exclusive, so a test
 * that claims one must remove it or leave before another test needs it.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Roles, the role commands, role chat, the stamina HUD and logout. Cli is the client. */
class RoleTest extends Play {

    @BeforeAll
    static void client() { run("join Cli op"); }

    @Test
    void roleIsSetRefusedWhileTakenRemovedAndFollowedByTheClient() {
        // Cli claims UNDYNE and the client map follows. Rae is then refused with Cli's name and
        // keeps none.
        run("join Rae");
        assertTrue(saw(run("cmd Cli /Role Undyne"), "[Cli] chat: ✔ Role set to: UNDYNE"));
        assertEquals("undyne", StaminaHUD.CLIENT_ROLE.get(id("Cli")));
        assertTrue(saw(run("cmd Rae /Role Undyne"), "[Rae] chat: ❌ UNDYNE is already taken by Cli"));
        assertEquals("none", Stats.getRole(id("Rae")));
        // Removing the role frees it on both server and client, after which Rae can take it.
        assertTrue(saw(run("cmd Cli /Role Remove"), "[Cli] chat: ❌ Role removed"));
        assertEquals("none", Stats.getRole(id("Cli")));
        assertEquals("none", StaminaHUD.CLIENT_ROLE.get(id("Cli")));
        assertTrue(saw(run("cmd Rae /Role Undyne"), "✔ Role set to: UNDYNE"));
        // Leaving resets Rae's role, so UNDYNE is free again for later tests.
        run("leave Rae");
    }

    @Test
    void lbNeedsOpAndMakesSansInThatPhase() {
        // Lx is not an operator, so the command is reported unknown and Lx stays roleless.
        run("join Lb op", "join Lx");
        assertTrue(saw(run("cmd Lx /lb 1"), "[Lx] error: Unknown command"));
        assertEquals("none", Stats.getRole(id("Lx")));
        run("leave Lx");
        UUID id = id("Lb");
        // Stamina at 10 shows that /lb refills it to 100 as well as making Lb a Sans.
        Stats.setStamina(id, 10);
        List<String> out = run("cmd Lb /lb 1");
        assertTrue(saw(out, "[Lb] chat: LB TEST: Phase 1") && saw(out, "sound yourmod:sansphase1 "));
        assertEquals("sans", Stats.getRole(id));
        assertEquals(100, Stats.getStamina(id));
        // Phase 2 gives three blocks; consumeBlock succeeds three times and the fourth call
        // returns false.
        assertTrue(saw(run("cmd Lb /lb 2"), "sound yourmod:sansphase2intro "));
        assertEquals(2, Stats.getSansPhase(id));
        assertEquals("§8[Blocks: §f3§8]", Stats.getBlockDisplay(id));
        for (int i = 0; i < 3; i++) assertTrue(Stats.consumeBlock(id));
        assertFalse(Stats.consumeBlock(id));
        // The phase 3 timer is bumped so /lb 3 can be seen resetting it to 0.
        Stats.incrementPhase3Timer(id);
        assertTrue(saw(run("cmd Lb /lb 3"), "LB TEST: Phase 3"));
        assertEquals(3, Stats.getSansPhase(id));
        assertEquals(0, Stats.getPhase3Timer(id));
        run("leave Lb");
    }

    @Test
    void dpNeedsOpAndMakesPapyrusMarksSansAndUndyneDeadAndStartsThePhase() {
        // sansdead is cleared first so /dp can be seen setting it.
        SansEvents.sansdead = false;
        run("join Dp op", "join Dx");
        assertTrue(saw(run("cmd Dx /dp 1"), "[Dx] error: Unknown command"));
        assertFalse(SansEvents.sansdead || DisbeliefPhaseManager.isDisbelief());
        run("leave Dx");
        // /dp 2 makes Dp a Papyrus, starts phase 2 and marks both the Sans and the Undyne dead.
        List<String> out = run("cmd Dp /dp 2");
        assertTrue(saw(out, "[Dp] chat: DP TEST: Phase 2") && saw(out, "sound yourmod:disbelief_phase_2_intro "));
        assertEquals("papyrus", Stats.getRole(id("Dp")));
        assertEquals(2, DisbeliefPhaseManager.getPhase());
        assertTrue(SansEvents.sansdead && UndyneEvents.undynedead);
        run("leave Dp");
    }

    @Test
    void himNeedsOpAndMakesTheOnlyGaster() {
        run("join Hm op", "join Hn op", "join Ho");
        assertTrue(saw(run("cmd Ho /him"), "[Ho] error: Unknown command"));
        // Stamina at 5 shows /him refilling it to 100.
        Stats.setStamina(id("Hm"), 5);
        assertTrue(saw(run("cmd Hm /him"), "[Hm] chat: §5[HIM ACTIVATED] Gaster mode forced"));
        assertEquals("gaster", Stats.getRole(id("Hm")));
        assertEquals(100, Stats.getStamina(id("Hm")));
        // A repeat from the same player and a claim from a second operator are both refused, and
        // Hn stays roleless.
        assertTrue(saw(run("cmd Hm /him"), "[Hm] chat: §7You are already Gaster."));
        assertTrue(saw(run("cmd Hn /him"), "[Hn] chat: §cGaster is already taken."));
        assertEquals("none", Stats.getRole(id("Hn")));
        run("leave Hm", "leave Hn", "leave Ho");
    }

    @Test
    void roleChatSpeaksInTheRolesVoiceToPlayersWithinFiftyInTheSameLevel() {
        run("join Sa", "join Pa", "cmd Sa /Role Sans", "cmd Pa /Role Papyrus");
        // Sans speech reaches Cli in lower case after the role tag, Papyrus speech in upper case.
        assertTrue(saw(run("chat Sa Hello There"), "[Cli] chat: §7sans: §fhello there"));
        // At 50 blocks Cli still hears; at 51 nothing arrives in either case.
        List<String> out = run("tp Pa 50 0 0", "chat Pa Hello There");
        assertTrue(saw(out, "[Cli] chat: §7PAPYRUS: §fHELLO THERE"));
        out = run("tp Pa 51 0 0", "chat Pa far");
        assertFalse(saw(out, "FAR") || saw(out, "far"));
        // The portal block at Pa's spot moves Pa to the yourmod:underground dimension, where even
        // position 0 0 0 is out of hearing.
        out = run("setblock 51 0 0 UNDERGROUND_PORTAL", "tick", "tp Pa 0 0 0", "chat Pa deep");
        assertTrue(saw(out, "Pa changed dimension to yourmod:underground") && !saw(out, "DEEP"));
        run("leave Sa", "leave Pa");
    }

    @Test
    void hudDrawsTheClientsStaminaOrFriskDT() {
        UUID id = id("Cli");
        run("cmd Cli /Role Sans");
        Stats.setStamina(id, 42);
        // One tick copies stamina 42 to the client, and the bar fills from x 163 to 205, a width
        // of 42, one unit per point.
        List<String> out = run("tick", "hud");
        assertEquals(42, StaminaHUD.CLIENT_STAMINA.get(id));
        assertTrue(saw(out, "fill (163, 20)-(205, 30) #FF55AAFF") && saw(out, "text \"SANS STAMINA: 42\""));
        run("cmd Cli /Role Frisk");
        Stats.setDT(id, 25);
        out = run("tick", "hud");
        // For Frisk the bar shows DT instead: 25 fills from 163 to 188 in another colour.
        assertTrue(saw(out, "fill (163, 20)-(188, 30) #FFFF5555") && saw(out, "text \"FRISK DT: 25\""));
        // With no role, nothing is filled.
        assertTrue(run("cmd Cli /Role Remove", "tick", "hud").stream().noneMatch(l -> l.startsWith("fill")));
    }

    @Test
    void logoutResetsTheLeaversStatsAndSyncsTheClearedRole() {
        run("join Lou", "cmd Lou /Role Asgore");
        UUID id = id("Lou");
        // Every stat is moved off its default, so the checks after leaving prove each one was
        // reset.
        Stats.setStamina(id, 5);
        Stats.setDT(id, 3);
        GasterStats.setPhysicality(id, 4);
        GasterStats.setVoid(id, 7);
        assertEquals("asgore", StaminaHUD.CLIENT_ROLE.get(id));
        // Leaving resets role, stamina to 100, DT, physicality and void, and the client map gets
        // none.
        run("leave Lou");
        assertEquals("none", Stats.getRole(id));
        assertEquals(100, Stats.getStamina(id));
        assertEquals(0, Stats.getDT(id));
        assertEquals(0, GasterStats.getPhysicality(id));
        assertEquals(0, GasterStats.getVoid(id));
        assertEquals("none", StaminaHUD.CLIENT_ROLE.get(id));
    }
}

/*
 * Covers the Mettaton role on the server: the shared battery and what it does to health and
 * effects, the sprint ram, water, a damage shield, the slap on R and the quiz on V with its
 * answers. Met joins as an operator and takes the role once for the class, so a test that removes
 * the role puts it back. Each test works at an x of its own so players from other tests stay out
 * of range. The battery is read and set through static calls on MettatonEvents, so tests set it
 * before relying on it.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import com.yourname.yourmod.network.MettatonTriviaAnswerPacket;
import com.yourname.yourmod.network.MettatonTriviaPacket;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Mettaton (Met, the client) on the server, his slap, his quiz and its answers. Each test has its own x. */
class MettatonTest extends Play {

    @BeforeAll
    static void mettaton() { run("join Met op", "cmd Met /Role Mettaton"); }

    /**
     * status prints a health line and then the effects line, so index 1 is the effects.
     */
    static String effects(String name) { return run("status " + name).get(1); }

    @Test
    void batteryHealthFormsRamAndWaterOnTheServer() {
        // Ram stands half a block from Met so the sprint ram reaches it.
        run("join Ram", "cmd Ram /Role Undyne", "tp Met 300 0 0", "tp Ram 300.5 0 0");
        MettatonEvents.setBattery(50);
        // At 50 percent the actionbar shows the level, the value read through m_21233_ becomes
        // 300, and slowness holds at amplifier 0.
        assertTrue(saw(run("tick"), "[Met] actionbar: §e[Battery: 50%]"));
        assertEquals(300, player("Met").m_21233_());
        assertTrue(effects("Met").contains("MOVEMENT_SLOWDOWN 40 (0)"));
        int battery = MettatonEvents.getBattery();
        // 400 unpowered ticks drain one point.
        run("tick 400");
        assertEquals(battery - 1, MettatonEvents.getBattery());
        // A power level of 15 at Met's position for 400 ticks must win back three points, ending
        // two above the starting value.
        run("power 300 0 0 15", "tick 400", "power 300 0 0 0");
        assertEquals(battery + 2, MettatonEvents.getBattery());
        MettatonEvents.setBattery(20);
        // At 20 percent the actionbar prefix changes and slowness rises to amplifier 1.
        assertTrue(saw(run("tick"), "§6[Battery: 20%]") && effects("Met").contains("MOVEMENT_SLOWDOWN 40 (1)"));
        MettatonEvents.setBattery(0);
        assertTrue(saw(run("tick"), "§4[Battery: 0%]"));
        // At 0 percent all four heavy effects must be present at once.
        String zero = effects("Met");
        for (String e : List.of("MOVEMENT_SLOWDOWN 40 (255)", "BLINDNESS 40 (255)", "DIG_SLOWDOWN 40 (255)", "JUMP 40 (128)"))
            assertTrue(zero.contains(e), e);
        // The battery is set back to full before the movement checks below.
        MettatonEvents.setBattery(100);

        // One sprinting tick must hurt Ram for 4, play the crash sound and push Ram toward +x.
        List<String> out = run("sprint Met on", "tick", "sprint Met off");
        assertTrue(saw(out, "Ram hurt 4.0 (player by Met)") && saw(out, "sound yourmod:mettaton_crash "));
        assertTrue(player("Ram").m_20184_().x > 0);
        // One tick in water must show the warning and leave Met rising, with 0.2 in f_82480_.
        out = run("water Met on", "tick", "water Met off");
        assertTrue(saw(out, "[Met] actionbar: §c⚠ SYSTEM WARNING: WATER DETECTED"));
        assertEquals(0.2, player("Met").m_20184_().f_82480_, 1e-9);

        // From health 100, the first 5-damage hit sets health to 300 and sets ex but not box. A
        // second hit, followed by 20 ticks, costs the normal 5.
        player("Met").setHealth(100);
        run("hurt Met 5");
        assertEquals(300, player("Met").getHealth());
        assertTrue(MettatonEvents.ex && !MettatonEvents.box);
        run("hurt Met 5", "tick 20");
        assertEquals(295, player("Met").getHealth());
    }

    @Test
    void slapCostsTenAndHitsTheFirstEntityWithinThree() {
        // Sv is 2.5 blocks away, inside the reach of three.
        run("join Sv", "cmd Sv /Role Asgore", "tp Met 400 0 0", "tp Sv 402.5 0 0");
        UUID met = player("Met").getUUID();
        // 15 stamina pays for one slap at 10. The 5 left are not enough for a second slap, and a
        // refused slap costs nothing.
        Stats.setStamina(met, 15);
        List<String> out = press("R");
        assertTrue(saw(out, "Sv hurt 10.0 (player by Met)") && saw(out, "sound yourmod:mettaton_crash "));
        assertEquals(5, Stats.getStamina(met));
        // The slap also pushes Sv further along +x.
        assertTrue(player("Sv").m_20185_() > 402.5);
        assertFalse(saw(press("R"), "Sv hurt"));
        assertEquals(5, Stats.getStamina(met));
    }

    @Test
    void quizFromAMettatonAsksEveryoneWithinThirtyAndCostsFourBattery() {
        // Qin sits exactly 30 blocks away and Qout 31, so the range is inclusive at 30.
        run("join Qin", "join Qout", "cmd Qin /Role Toriel", "cmd Qout /Role Frisk", "tp Met 500 0 0", "tp Qin 530 0 0",
                "tp Qout 531 0 0");
        MettatonEvents.setBattery(50);
        List<String> out = press("V");
        assertTrue(saw(out, "[Qin] chat: §d[Mettaton Quiz Show]"));
        for (String letter : List.of("A", "B", "C", "D"))
            assertTrue(out.stream().anyMatch(l -> l.startsWith("[Qin] chat: " + letter + ") ") && l.endsWith("(click: /mettatrivia " + letter + ")")));
        // Being asked freezes Qin with a 199-tick slowness at amplifier 255.
        assertTrue(effects("Qin").contains("MOVEMENT_SLOWDOWN 199 (255)"));
        assertFalse(saw(out, "[Qout] chat"));
        int battery = MettatonEvents.getBattery();
        // 50 minus 4 is 46; a drain landing during the press can make it 45.
        assertTrue(battery == 46 || battery == 45, "4 spent, at most 1 drained meanwhile: " + battery);
        // Without the role, a quiz packet sent directly must produce no quiz; the role is then
        // restored for the tests that follow.
        run("cmd Met /Role Remove");
        assertFalse(saw(send(new MettatonTriviaPacket()), "Quiz Show"));
        run("cmd Met /Role Mettaton");
    }

    @Test
    void answersAreJudgedOnceAndLiftTheSlowness() {
        run("join Ans", "cmd Ans /Role Papyrus", "tp Met 600 0 0", "tp Ans 610 0 0");
        List<String> quiz = press("V");
        // The right letter comes from the question Ans was shown; wrong is simply another letter.
        String right = answer(quiz, "Ans"), wrong = right.equals("A") ? "B" : "A";
        float health = player("Ans").getHealth();
        // A wrong answer costs 10 health and ends the slowness.
        assertTrue(saw(run("cmd Ans /mettatrivia " + wrong), "[Ans] chat: §cWrong answer!"));
        assertEquals(health - 10, player("Ans").getHealth());
        assertFalse(effects("Ans").contains("MOVEMENT_SLOWDOWN"));
        // A second answer from the same player prints nothing, so each player is judged only once.
        assertTrue(run("cmd Ans /mettatrivia " + right).isEmpty());
        // Met is within 30 of himself and was asked too. Answering through the packet instead of
        // the command must still be judged.
        assertTrue(saw(send(new MettatonTriviaAnswerPacket(answer(quiz, "Met"))), "[Met] chat: §aCorrect!"));
        // A command source with no player behind it gets a result of 0.
        assertEquals(0, Game.COMMANDS.execute("mettatrivia A", new CommandSourceStack(null, 4)));
    }

    /** The right letter of the question the player was asked. */
    static String answer(List<String> out, String name) {
        // Finds the quiz header the named player received; orElseThrow fails the test if none
        // arrived.
        String asked = out.stream().filter(l -> l.startsWith("[" + name + "] chat: §d[Mettaton Quiz Show]")).findFirst().orElseThrow();
        // Searches both question arrays for the question whose text ends that header line, and
        // returns its answer letter.
        return Stream.concat(Arrays.stream(MettatonTrivia.NORMAL), Arrays.stream(MettatonTrivia.LORE))
                .filter(q -> asked.endsWith("§f" + q.question())).findFirst().orElseThrow().answer();
    }
}

/*
 * Checks three pieces of shared state: Gaster is given to a roleless player only while no Gaster
 * exists, TickManager's Mercy cancels damage for 400 ticks, and Stats keeps stamina, DT and KR in
 * bounds while counting regen and decay ticks. The last test uses a random UUID, so it needs no
 * player and starts from the defaults of Stats.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** Gaster's auto-spawn, TickManager's Mercy and the bounds and counts of Stats. */
class StatsTest extends Play {

    @Test
    void aRolelessPlayerBecomesGasterOnlyWhileThereIsNone() {
        run("join Nob");
        UUID id = player("Nob").getUUID();
        List<String> out = new ArrayList<>();
        // Ticks in steps of 20 until the pick happens, at most 10,000 steps, keeping the output
        // for the chat check.
        for (int i = 0; i < 10_000 && Stats.getRole(id).equals("none"); i++) out.addAll(run("tick 20"));
        assertEquals("gaster", Stats.getRole(id));
        assertTrue(saw(out, "[Nob] chat: YOU ARE THE MAN WHO SPEAKS IN HANDS"));
        // With Nob now Gaster, Nod stays roleless through 20,000 ticks.
        run("join Nod", "tick 20000");
        assertEquals("none", Stats.getRole(player("Nod").getUUID()));
        run("leave Nob", "leave Nod");
    }

    @Test
    void mercyCancelsHurtForFourHundredTicks() {
        run("join Mer", "cmd Mer /Role Undyne");
        // A hit at tick 399 of Mercy is cancelled (health stays 20); at 400 it lands, 20 to 15.
        TickManager.activateMercy(player("Mer"));
        run("tick 399", "hurt Mer 5");
        assertEquals(20, player("Mer").getHealth());
        run("tick", "hurt Mer 5");
        assertEquals(15, player("Mer").getHealth());
    }

    @Test
    void staminaDtAndKrKeepTheirBoundsAndCountTheirTicks() {
        UUID id = UUID.randomUUID();
        // Stamina clamps to 0..100, and a use of 10 with only 9 fails and spends nothing.
        Stats.setStamina(id, 150);
        assertEquals(100, Stats.getStamina(id));
        Stats.addStamina(id, -200);
        assertEquals(0, Stats.getStamina(id));
        Stats.setStamina(id, 9);
        assertFalse(Stats.useStamina(id, 10));
        assertEquals(9, Stats.getStamina(id));
        // Regen gives 1 stamina per 20 calls: 19 calls leave 9, the 20th makes it 10.
        for (int i = 1; i < 20; i++) Stats.tickRegen(id);
        assertEquals(9, Stats.getStamina(id));
        Stats.tickRegen(id);
        assertEquals(10, Stats.getStamina(id));
        // Papyrus blocks stand at 1 after 200 regen calls and at 3 after 1000.
        for (int i = 20; i < 200; i++) Stats.tickRegen(id);
        assertEquals(1, Stats.getPapyrusBlocks(id));
        for (int i = 200; i < 1000; i++) Stats.tickRegen(id);
        assertEquals(3, Stats.getPapyrusBlocks(id));
        // DT and KR floor at 0; KR decays by 1 per 20 decay calls, 2 to 1.
        Stats.removeDT(id, 5);
        assertEquals(0, Stats.getDT(id));
        Stats.addKR(id, 2);
        for (int i = 1; i < 20; i++) Stats.tickKRDecay(id);
        assertEquals(2, Stats.getKR(id));
        Stats.tickKRDecay(id);
        assertEquals(1, Stats.getKR(id));
        Stats.addKR(id, -5);
        assertEquals(0, Stats.getKR(id));
    }
}

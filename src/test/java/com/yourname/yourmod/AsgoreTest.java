/*
 * JUnit checks for Asgore's R, V and H abilities, driven by the Play harness: run sends scripted
 * commands, press sends a key and returns the output lines, and saw searches those lines. Every
 * test shares the one Gor set up in @BeforeAll. Each teleports Gor to its own x so spawned
 * entities stay apart, and each sets stamina just before it presses.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.world.entity.projectile.SmallFireball;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Asgore's fire (R), his shockwave (V) and the Toriel fireball (H). Gor, the client, is an LV 2 Asgore. */
class AsgoreTest extends Play {

    static UUID gor;

    @BeforeAll
    static void asgore() {
        // xp 6 gives the LV the class comment names; the fire test drops it with xp 3 and restores
        // it with xp 6.
        run("join Gor op", "cmd Gor /Role Asgore", "xp Gor 6");
        gor = player("Gor").getUUID();
    }

    /**
     * Counts spawn lines in the given output, so it measures what one press added, not what
     * already exists.
     */
    static long spawned(List<String> out) { return out.stream().filter(l -> l.startsWith("spawn SmallFireball")).count(); }

    @Test
    void fireSpendsTwentyForTwentyFiveBurningFireballsAlongTheLook() {
        run("tp Gor 100 0 0");
        // 39 minus the 20 cost leaves 19, which is below 20, so the second press further down must
        // spawn nothing and leave 19.
        Stats.setStamina(gor, 39);
        assertEquals(25, spawned(press("R")));
        assertEquals(19, Stats.getStamina(gor));
        List<SmallFireball> balls = player("Gor").m_9236_().m_45976_(SmallFireball.class, player("Gor").m_20191_().m_82400_(8));
        assertEquals(25, balls.size());
        // 5 distinct x values and 5 distinct y values over 25 balls make a 5 by 5 grid.
        assertEquals(5, balls.stream().map(b -> b.m_20185_()).collect(Collectors.toSet()).size());
        assertEquals(5, balls.stream().map(b -> b.m_20186_()).collect(Collectors.toSet()).size());
        for (SmallFireball b : balls) {
            assertEquals(1.4, b.m_20184_().z, 1e-9);
            // 3.0 at the @BeforeAll LV; the LV 1 check below expects 1.0.
            assertEquals(3.0, b.getPersistentData().m_128459_("asgoreDamage"), 1e-6);
        }
        // Still burning after 37 steps, not after the 38th.
        run("tick 37");
        assertTrue(balls.stream().allMatch(SmallFireball::isOnFire));
        run("tick");
        assertTrue(balls.stream().noneMatch(SmallFireball::isOnFire));

        assertEquals(0, spawned(press("R")));
        assertEquals(19, Stats.getStamina(gor));
        Stats.setStamina(gor, 100);
        run("xp Gor 3", "tp Gor 150 0 0"); // LV 1
        press("R");
        for (SmallFireball b : player("Gor").m_9236_().m_45976_(SmallFireball.class, player("Gor").m_20191_().m_82400_(8)))
            assertEquals(1.0, b.getPersistentData().m_128459_("asgoreDamage"), 1e-6);
        // Restores the LV and role so later tests see the same Asgore; under the Toriel role, R
        // spawns nothing.
        run("xp Gor 6");
        run("cmd Gor /Role Toriel");
        assertEquals(0, spawned(press("R")));
        run("cmd Gor /Role Asgore");
    }

    @Test
    void shockwaveSpendsTwentyFiveToBurnPushAndHurtWhatIsWithinSix() {
        // Sw is 3 from Gor and Sx is 7, on either side of the radius of six.
        run("join Sw", "join Sx", "cmd Sw /Role Undyne", "cmd Sx /Role Frisk", "tp Gor 200 0 0", "tp Sw 203 0 0", "tp Sx 207 0 0");
        // 49 minus 25 leaves 24, below 25, so the second V must hurt nothing and leave 24.
        Stats.setStamina(gor, 49);
        List<String> out = press("V");
        assertTrue(saw(out, "Sw hurt 8.0"));
        assertFalse(saw(out, "Sx hurt"));
        // The push shows as Sw's x moving past its start of 203.
        assertTrue(player("Sw").isOnFire() && player("Sw").m_20185_() > 203);
        assertEquals(24, Stats.getStamina(gor));
        assertFalse(saw(press("V"), "hurt 8.0"));
        assertEquals(24, Stats.getStamina(gor));
    }

    @Test
    void torielFireballSpendsEighteenForNineFireballsAndKeepsThoseWithinTwentyAtTwo() {
        // Tf is 10 from Gor and Tg is 21. Hurting each by 19 from the 20 a player starts with
        // leaves 1, so Tf's rise to 2 is the heal, and Tg stays at 1.
        run("join Tf", "join Tg", "tp Gor 300 0 0", "tp Tf 310 0 0", "tp Tg 321 0 0", "hurt Tf 19", "hurt Tg 19");
        // 35 minus 18 leaves 17, below 18, so the second H spawns nothing.
        Stats.setStamina(gor, 35);
        assertEquals(9, spawned(press("H")));
        assertEquals(17, Stats.getStamina(gor));
        assertEquals(2, player("Tf").getHealth());
        assertEquals(1, player("Tg").getHealth());
        assertEquals(0, spawned(press("H")));
        run("leave Tf", "leave Tg");
    }
}

/*
 * Checks Undyne's R grab and throw and the flag her death sets. Und joins once as an op; each test
 * moves her to its own x, and she looks along +z, so targets at larger z are ahead of her.
 * assertAt compares all three coordinates within 1e-6.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.yourmod.entity.BoneProjectileEntity;
import com.yourname.yourmod.entity.ModEntities;
import com.yourname.yourmod.entity.SpearEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Undyne's grab and throw, and her death. Und is the client; fewer than 20 ticks in all. */
class UndyneTest extends Play {

    @BeforeAll
    static void client() { run("join Und op", "cmd Und /Role Undyne"); }

    /** R, Und's primary key, pressed and held for one tick. */
    static void grabOrThrow() { run("key R down", "tick", "key R up"); }

    static void assertAt(Entity e, double x, double y, double z) {
        assertEquals(x, e.m_20185_(), 1e-6);
        assertEquals(y, e.m_20186_(), 1e-6);
        assertEquals(z, e.m_20189_(), 1e-6);
    }

    @Test // job 7
    void grabsTheNearestAheadHoldsItInFrontAndThrowsIt() {
        // Near at z 2 is grabbed over Far at z 4 and held at z 3, height 1.8 * 0.85 = 1.53, while
        // Far stays put.
        run("join Near", "join Far", "tp Und 100 0 0", "tp Near 100 0 2", "tp Far 100 0 4");
        grabOrThrow();
        assertAt(player("Near"), 100, 1.8f * 0.85f, 3);
        assertAt(player("Far"), 100, 0, 4);
        // The second press throws Near and ends the hold.
        grabOrThrow();
        assertFalse(UndynePrimary.isHolding(player("Und")));
        assertEquals(4.5, player("Near").m_20189_(), 1e-9); // thrown 1.5 a tick along her look
    }

    @Test // job 7
    void passesOverProjectilesButNotSpears() {
        run("join Mark", "tp Und 200 0 0", "tp Mark 200 0 4");
        Level level = player("Und").m_9236_();
        // A bone at z 1, nearer than Mark, is passed over and Mark is held.
        BoneProjectileEntity bone = new BoneProjectileEntity(ModEntities.BONE_PROJECTILE.get(), level);
        bone.m_6034_(200, 1, 1);
        bone.m_20242_(true);
        level.m_7967_(bone);
        grabOrThrow();
        run("tick");
        assertAt(player("Mark"), 200, 1.8f * 0.85f, 3);
        // Throws Mark, then moves him away so the spear is the only target.
        grabOrThrow();
        run("tp Mark 200 0 30");
        // A spear at the same spot is grabbed itself and held where Mark was.
        SpearEntity spear = new SpearEntity(ModEntities.SPEAR.get(), level);
        spear.m_6034_(200, 1, 1);
        spear.m_20242_(true);
        level.m_7967_(spear);
        grabOrThrow();
        run("tick");
        assertAt(spear, 200, 1.8f * 0.85f, 3);
        // Throws the spear so Und holds nothing afterwards.
        grabOrThrow();
    }

    @Test // job 7
    void letsGoOfOneThatLeavesTheLevel() {
        run("join Gone", "tp Und 300 0 0", "tp Gone 300 0 2");
        grabOrThrow();
        // With a portal at Gone's held spot, the hold is still on after that tick and is dropped
        // one tick later.
        run("tick", "setblock 300 1 3 UNDERGROUND_PORTAL", "tick");
        assertTrue(UndynePrimary.isHolding(player("Und")));
        run("tick");
        assertFalse(UndynePrimary.isHolding(player("Und")));
    }

    @Test // job 8
    void undyneDeathSetsUndynedead() {
        // The flag is static and outlives tests, so it is cleared first; another player's death
        // leaves it false, Und's sets it.
        UndyneEvents.undynedead = false;
        run("join Other", "hurt Other 99");
        assertFalse(UndyneEvents.undynedead);
        assertTrue(saw(run("hurt Und 99"), "Und died"));
        assertTrue(UndyneEvents.undynedead);
    }
}

/*
 * Drives the Sans client through key and mouse presses, then checks positions, stamina, spawned
 * entities, chat and damage lines in the output of run. K joins once as an op with the Sans role,
 * and each test starts K at 100 stamina, so a cost reads as the drop from 100. The tests share one
 * world and one K, so each moves K to its own x column (200, 300, 400 or 500) to keep its players
 * and entities apart.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.yourname.yourmod.entity.BoneProjectileEntity;
import com.yourname.yourmod.entity.BoneType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Sans's keys on the client (K is the client's player) and his bones. */
class SansKeysTest extends Play {

    @BeforeAll
    static void sansClient() {
        // Runs once for the class, so every test counts on K still being Sans; the phase 3 test
        // clears the role by dying and sets it again at its end.
        run("join K op", "cmd K /Role Sans");
    }

    @BeforeEach
    void fullStamina() {
        // Stamina lives in Stats under K's UUID and outlasts a test, so it is reset here; the
        // blink check expects exactly 100 - 25 = 75.
        Stats.setStamina(player("K").getUUID(), 100);
    }

    @Test
    void xBlinksHFiresABlasterWhoseBeamHurtsInLineVBringsHandsOnlyInPhase3() {
        // K looks along +z (the blink below moves K that way), so Tori at z 8 is in the blaster's
        // line, and the stone at y 1 keeps her at height 2.
        run("join Tori", "cmd Tori /Role Toriel", "tp K 200 0 0", "setblock 200 1 8 STONE", "tp Tori 200 2 8");
        // With a screen open the X press is ignored, so K has not moved.
        run("screen open", "key X down", "tick", "key X up", "screen close", "tick");
        assertEquals(0, player("K").getZ(), 1e-9);
        // The same press with no screen blinks K 5 along z for 25 stamina.
        run("key X down", "tick", "key X up");
        assertEquals(5, player("K").getZ(), 1e-9);
        assertEquals(75, Stats.getStamina(player("K").getUUID()));
        // H, then 40 ticks: blaster and sound appear, a single beam fires and Tori takes 10 once,
        // credited to K.
        List<String> out = run("key H down", "tick", "key H up", "tick 40");
        assertTrue(saw(out, "spawn yourmod:gaster_blaster") && saw(out, "sound yourmod:gaster_blaster"));
        assertEquals(1, count(out, "spawn yourmod:beam")); // 20 ticks on, then the blaster is gone
        assertEquals(1, count(out, "Tori hurt 10.0 (player by K)"));
        // Before phase 3, V spawns nothing at all.
        assertFalse(saw(run("key V down", "tick", "key V up", "tick"), "spawn"));
        // After /lb 3, V announces WINGDINGS in chat and spawns 2 hands and 16 arrows.
        out = run("cmd K /lb 3", "key V down", "tick", "key V up");
        assertTrue(saw(out, "[K] chat: §8[WINGDINGS ACTIVATED]"));
        assertEquals(2, count(out, "spawn yourmod:gaster_hand"));
        assertEquals(16, count(out, "spawn yourmod:wingding_arrow"));
    }

    @Test
    void phase3ErrorsUntil6840DrainsPast6120WarnsAndItsDeathResetsTheClient() {
        // The checks below run at these tick totals after /lb 3: 6000, 6121, 6141, 6840 and 6860.
        run("cmd K /lb 3", "tp K 500 0 0", "tick 6000");
        UUID k = player("K").getUUID();
        // At 6000 a 1 point hit gives ERROR: health stays at 2 and K gains 10 KR.
        assertTrue(saw(run("hurt K 1"), "[K] actionbar: ERROR"));
        assertEquals(2f, player("K").getHealth());
        assertEquals(10, Stats.getKR(k));
        // Stamina is still 100 at 6121 and is 99 by 6141.
        run("tick 121");
        assertEquals(100, Stats.getStamina(k));
        run("tick 20");
        assertEquals(99, Stats.getStamina(k));
        // At 6840 no breakdown warning yet, and a hit still gives ERROR.
        assertFalse(saw(run("tick 699"), "[K] actionbar: §4The body"));
        assertTrue(saw(run("hurt K 1"), "ERROR"));
        // By 6860 the warning shows, and a 2 point hit now lands without ERROR and kills K.
        assertTrue(saw(run("tick 20"), "[K] actionbar: §4The body is breaking down..."));
        List<String> out = run("hurt K 2");
        assertFalse(saw(out, "ERROR"));
        assertTrue(saw(out, "[K] actionbar: §7You return to normal...") && saw(out, "K died"));
        // The death clears role, phase, timer and KR, refills stamina, clears the client's cached
        // role and the HUD bar, and leaves R spawning nothing.
        assertEquals("none", Stats.getRole(k));
        assertEquals(0, Stats.getSansPhase(k) + Stats.getPhase3Timer(k) + Stats.getKR(k));
        assertEquals(100, Stats.getStamina(k));
        assertEquals("none", StaminaHUD.CLIENT_ROLE.get(k));
        assertFalse(saw(run("tick", "hud"), "SANS STAMINA"));
        assertFalse(saw(press("R"), "spawn"));
        // K is shared by the other tests, so the Sans role is given back.
        run("cmd K /Role Sans");
    }

    @Test
    void shiftRightGrabsReleaseThrowsAPapyrusExplodingOnceShiftLeftGivesJumpAndSlowFalling() {
        // Asg starts 2 ahead of K along +z.
        run("join Asg", "cmd Asg /Role Asgore", "tp K 300 0 0", "tp Asg 300 0 2");
        // A right click without sneaking grabs nothing, so Asg stays at z 2.
        run("mouse right down", "tick", "mouse right up", "tick");
        assertEquals(2, player("Asg").getZ(), 1e-9);
        // Sneaking with the button held grabs Asg and keeps the grab while it stays down.
        run("sneak K on", "mouse right down", "tick");
        assertEquals(3, player("Asg").getZ(), 1e-9); // held 3 ahead of K's eyes
        assertEquals(player("K").m_20188_(), player("Asg").getY(), 1e-9);
        // Letting go throws Asg from z 3 to 4.5 in one tick.
        run("mouse right up", "tick");
        assertEquals(4.5, player("Asg").getZ(), 1e-9);
        // Shift with left click gives Asg JUMP and SLOW_FALLING; an Asgore throw sets no
        // projectile_paps mark.
        List<String> out = run("mouse left down", "tick", "mouse left up", "sneak K off", "status Asg");
        assertTrue(saw(out, "JUMP") && saw(out, "(3), SLOW_FALLING"));
        assertFalse(player("Asg").getPersistentData().m_128471_("projectile_paps"));
        // Asg moves to z 40 so that Pt, at z 2, is the one grabbed.
        run("join Pt", "cmd Pt /Role Papyrus", "tp Asg 300 0 40", "tp Pt 300 0 2", "tick");
        run("sneak K on", "mouse right down", "tick", "mouse right up", "sneak K off");
        // The thrown Papyrus yields exactly one explosion of 8.5 over 80 ticks, even when moved
        // partway.
        assertEquals(1, count(run("tick 40", "tp Pt 300 3 20", "tick 40"), "explosion of 8.5"));
    }

    @Test
    void rFiresOneBoneWhichOnlyWhenBlueHurtsAMovingTargetWithKrAndIsUsedUp() {
        ServerPlayer k = player("K");
        run("join Und", "cmd Und /Role Undyne", "tp K 400 0 0");
        k.m_146926_(90); // looking down, the bone sticks in the ground at K's feet
        List<String> out = run("key R down", "tick", "key R up");
        k.m_146926_(0);
        // Sans fires one bone here; a Papyrus fires three (see SansTest).
        assertEquals(1, count(out, "spawn yourmod:bone_projectile"));
        // The bone is found in a small box around K's feet at x 400.
        BoneProjectileEntity bone = k.level().m_45976_(BoneProjectileEntity.class, new AABB(399, -2, -1, 401, 1, 1)).get(0);
        // Und passes through the bone at 0.3 a tick: a NORMAL bone does not hurt, a BLUE one hurts
        // for 4, adds 1 KR and is used up.
        bone.setBoneType(BoneType.NORMAL);
        run("tp Und 400 0 0");
        player("Und").setDeltaMovement(new Vec3(0, 0, 0.3));
        assertFalse(saw(run("tick"), "Und hurt"));
        bone.setBoneType(BoneType.BLUE);
        run("tp Und 400 0 0");
        player("Und").setDeltaMovement(new Vec3(0, 0, 0.3));
        assertTrue(saw(run("tick"), "Und hurt 4.0 (generic)"));
        assertEquals(1, Stats.getKR(player("Und").getUUID()));
        assertFalse(bone.m_6084_());
    }
}

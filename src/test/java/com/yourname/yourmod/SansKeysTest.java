package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.yourname.yourmod.entity.BoneProjectileEntity;
import com.yourname.yourmod.entity.BoneType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 4: Sans's keys on the client (K is the client's player) and his bones. */
class SansKeysTest extends Play {

    @BeforeAll
    static void sansClient() {
        run("join K", "cmd K /Role Sans");
    }

    @BeforeEach
    void fullStamina() {
        Stats.setStamina(player("K").getUUID(), 100);
    }

    @Test
    void xBlinksHFiresABlasterWhoseBeamHurtsInLineVBringsHandsOnlyInPhase3() {
        run("join Tori", "cmd Tori /Role Toriel", "tp K 200 0 0", "setblock 200 1 8 STONE", "tp Tori 200 2 8");
        run("key X down", "tick", "key X up");
        assertEquals(5, player("K").getZ(), 1e-9);
        assertEquals(75, Stats.getStamina(player("K").getUUID()));
        List<String> out = run("key H down", "tick", "key H up", "tick 40");
        assertTrue(saw(out, "spawn yourmod:gaster_blaster") && saw(out, "sound yourmod:gaster_blaster"));
        assertEquals(1, count(out, "spawn yourmod:beam")); // 20 ticks on, then the blaster is gone
        assertEquals(1, count(out, "Tori hurt 10.0 (player by K)"));
        assertFalse(saw(run("key V down", "tick", "key V up", "tick"), "spawn"));
        out = run("cmd K /lb 3", "key V down", "tick", "key V up");
        assertTrue(saw(out, "[K] chat: §8[WINGDINGS ACTIVATED]"));
        assertEquals(2, count(out, "spawn yourmod:gaster_hand"));
        assertEquals(16, count(out, "spawn yourmod:wingding_arrow"));
    }

    @Test
    void shiftRightGrabsReleaseThrowsShiftLeftGivesJumpAndSlowFalling() {
        run("join Asg", "cmd Asg /Role Asgore", "tp K 300 0 0", "tp Asg 300 0 2");
        run("mouse right down", "tick", "mouse right up", "tick");
        assertEquals(2, player("Asg").getZ(), 1e-9);
        run("sneak K on", "mouse right down", "tick");
        assertEquals(3, player("Asg").getZ(), 1e-9); // held 3 ahead of K's eyes
        assertEquals(player("K").m_20188_(), player("Asg").getY(), 1e-9);
        run("mouse right up", "tick");
        assertEquals(4.5, player("Asg").getZ(), 1e-9);
        List<String> out = run("mouse left down", "tick", "mouse left up", "sneak K off", "status Asg");
        assertTrue(saw(out, "JUMP") && saw(out, "(3), SLOW_FALLING"));
    }

    @Test
    void rFiresOneBoneWhichOnlyWhenBlueHurtsAMovingTargetWithKrAndIsUsedUp() {
        ServerPlayer k = player("K");
        run("join Und", "cmd Und /Role Undyne", "tp K 400 0 0");
        k.m_146926_(90); // looking down, the bone sticks in the ground at K's feet
        List<String> out = run("key R down", "tick", "key R up");
        k.m_146926_(0);
        assertEquals(1, count(out, "spawn yourmod:bone_projectile"));
        BoneProjectileEntity bone = k.level().m_45976_(BoneProjectileEntity.class, new AABB(399, -2, -1, 401, 1, 1)).get(0);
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

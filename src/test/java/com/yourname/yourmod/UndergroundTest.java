/*
 * Checks the underground portal: building it from a bedrock ring with an ender eye and five lapis
 * inside while a player is near, walking into a portal block, the mound made at tick 100, and
 * PortalDetector's ring and item checks called directly. ring lays the outline of a 5 by 5 square
 * of bedrock at y 0, 16 blocks around a 3 by 3 inside, and each test builds at its own coordinates
 * so blocks and items don't mix.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.yourname.yourmod.portal.PortalDetector;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The portal, the way through it, the mound and PortalDetector's calls. */
class UndergroundTest extends Play {

    /** The client stays in the overworld, away from everything; as Gaster it keeps the random Gaster pick off the others. */
    @BeforeAll
    static void client() {
        run("join Cli op", "cmd Cli /him", "tp Cli 300 0 200");
    }

    static void ring(int x, int z) {
        // Each i lays one block on each of the four sides; the corners are laid twice, leaving 16
        // distinct blocks.
        for (int i = -2; i <= 2; i++)
            run("setblock " + (x + i) + " 0 " + (z - 2) + " BEDROCK", "setblock " + (x + i) + " 0 " + (z + 2) + " BEDROCK",
                    "setblock " + (x - 2) + " 0 " + (z + i) + " BEDROCK", "setblock " + (x + 2) + " 0 " + (z + i) + " BEDROCK");
    }

    /** The manager fires once per run, so the cases where nothing happens come first, each missing one condition. */
    @Test
    void eyeInRingWithFiveLapisAndPlayerNearOpensPortal() {
        // Pia at x 304 is 4 from the centre, near enough; at 307 she is not.
        run("join Pia", "tp Pia 304 0 300");
        ring(300, 300);
        String inside = "blocks 299 0 299 301 0 301", none = "blocks: {AIR=9}";
        // Eye and only 4 lapis: the 9 inside blocks stay air.
        assertTrue(saw(run("drop 300 0 300 ENDER_EYE", "drop 300 0 300 LAPIS_LAZULI 4", "tick", inside), none));
        // The fifth lapis but a gap in the ring: still nothing.
        assertTrue(saw(run("drop 301 0 301 LAPIS_LAZULI", "setblock 302 0 300 AIR", "tick", inside), none));
        // Ring closed again, but Pia 7 away: still nothing.
        assertTrue(saw(run("setblock 302 0 300 BEDROCK", "tp Pia 307 0 300", "tick", inside), none));
        // All met: the 5 by 5 box holds 16 bedrock and 9 portal, and the eye is used up.
        List<String> out = run("tp Pia 304 0 300", "tick", "blocks 298 0 298 302 0 302", "entities");
        assertTrue(saw(out, "blocks: {BEDROCK=16, UNDERGROUND_PORTAL=9}"));
        assertFalse(saw(out, "ENDER_EYE x1 in minecraft:overworld at (300.00"));
    }

    @Test
    void portalBlockSendsPlayerUndergroundWithoutMotion() {
        run("join Walt", "setblock 320 0 320 UNDERGROUND_PORTAL", "tp Walt 320.5 0 320.5");
        // The trip must drop this motion; Walt arrives at 0.5, 80, 0.5.
        player("Walt").m_20256_(new Vec3(0.2, 0, 0.2));
        List<String> out = run("tick", "status Walt");
        assertTrue(saw(out, "Walt changed dimension to yourmod:underground"));
        assertTrue(saw(out, "pos (0.50, 80.00, 0.50), motion (0.00, "));
    }

    @Test
    void moundRisesAtOriginOnTick100() {
        long time = player("Cli").m_9236_().m_46467_();
        String column = "blocks 0 0 0 0 129 0";
        // The column, y 0 to 129, is all 130 blocks of air just before the mound.
        assertTrue(saw(run("tick " + (99 - time), column), "blocks: {AIR=130}"));
        // One tick later: the column, the portal floor at y 35, a row across the shaft, the cave
        // edge at x 12 and 13, and a column 35 out.
        List<String> out = run("tick", column, "blocks -2 35 -2 2 35 2", "blocks -3 50 0 3 50 0",
                "blocks 12 75 0 13 75 0", "blocks 35 0 0 35 60 0");
        // stone to 34, portal at 35, shaft and cave to 87, stone, a cobblestone cap of 6
        assertTrue(saw(out, "blocks: {AIR=52, COBBLESTONE=6, STONE=71, UNDERGROUND_PORTAL=1}"));
        // The portal floor is 5 by 5, 25 blocks.
        assertTrue(saw(out, "blocks: {UNDERGROUND_PORTAL=25}"));
        assertTrue(saw(out, "blocks: {AIR=5, STONE=2}"));  // the 5 by 5 shaft
        assertTrue(saw(out, "blocks: {AIR=1, STONE=1}"));  // the cave's edge, radius 13
        assertTrue(saw(out, "blocks: {AIR=7, COBBLESTONE=6, STONE=48}"));  // height 54 halfway out
    }

    @Test
    void portalDetectorChecksRingAndItems() {
        Level level = player("Cli").m_9236_();
        ring(-300, -300);
        BlockPos ring = new BlockPos(-300, 0, -300), items = new BlockPos(-300, 0, -340);
        // checkRing with radius 2 needs every block of the outline; one removed at (-298, -299)
        // fails it.
        assertTrue(PortalDetector.checkRing(level, ring, 2));
        run("setblock -298 0 -299 AIR");
        assertFalse(PortalDetector.checkRing(level, ring, 2));
        run("drop -300 0 -340 ENDER_EYE", "drop -300 0 -340 LAPIS_LAZULI 4");
        // checkItems with 6 fails for eye and 4 lapis, passes once a fifth lapis lies one block
        // off, and fails for 5 lapis with no eye.
        assertFalse(PortalDetector.checkItems(level, items, 6));
        run("drop -301 0 -341 LAPIS_LAZULI");
        assertTrue(PortalDetector.checkItems(level, items, 6));
        run("drop -300 0 -380 LAPIS_LAZULI 5");
        assertFalse(PortalDetector.checkItems(level, new BlockPos(-300, 0, -380), 6));
    }
}

package com.yourname.yourmod.world;

import com.yourname.yourmod.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * MoundEbotWorldGen
 *
 * Generates a large mound at the world origin once the server level has run for 100 ticks:
 *  - Height falls off from the center towards the square edge
 *  - Stone core with a cobblestone surface layer
 *  - A spherical open cave with a 5x5 shaft leading down 30 blocks
 *  - A 5x5 layer of underground portal blocks at the shaft floor
 */
@Mod.EventBusSubscriber
public class MoundEbotWorldGen {
    /**
     * Static, so the flag lasts only while the process runs. It is set after generate returns, so
     * if generate throws, the next tick tries again.
     */
    private static boolean generated = false;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.level.m_5776_())        { return; }
        // Any ServerLevel passes this check, so the mound goes into whichever level first reaches
        // 100.
        if (!(event.level instanceof ServerLevel level))  { return; }
        if (generated)                         { return; }
        if (level.m_46467_() < 100)         { return; }
        // A mound saved with the level keeps its unbreakable portal floor at (0, 35, 0), so a
        // restart sets the flag again without building over it.
        if (!level.m_8055_(new BlockPos(0, 35, 0)).m_60713_(ModBlocks.UNDERGROUND_PORTAL.get())) generate(level);
        generated = true;
    }

    private static void generate(ServerLevel level) {
        BlockPos center = new BlockPos(0, 0, 0);

        // ---- Dimensions ----
        int   radius      = 70;
        int   height      = 130;  // peak height at the center
        int   caveY       = 75;   // y-level of the cave center
        // ================================================================
        // 1. MOUND: height falls off towards the edge
        // ================================================================
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                double nx = Math.abs((double) x / radius);
                double nz = Math.abs((double) z / radius);
                double edge = Math.max(nx, nz);
                // Slope is 1 at the center (h = 130) and 0 on the square edge, where the column is
                // skipped. For x = 35, z = 0: edge 0.5, slope ≈ 0.42, h = 54.
                double slope = Math.pow(1.0 - edge, 1.25);
                if (slope <= 0.0) { continue; }
                int h = (int)(height * slope);
                for (int y = 0; y < h; y++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    // The top 6 layers of each column are cobblestone. Columns with h ≤ 6 are
                    // entirely cobblestone.
                    level.m_7731_(pos, (y < h - 6 ? Blocks.f_50069_ : Blocks.f_50652_).m_49966_(), 3);
                }
            }
        }

        // ================================================================
        // 2. CAVE: spherical open space around caveY
        // ================================================================
        int caveR = 13;
        // This runs after the mound so the air carves into it. The strict < means the cave spans y
        // 63 to 87 at the center.
        for (int x = -caveR; x <= caveR; x++) {
            for (int y = -caveR; y <= caveR; y++) {
                for (int z = -caveR; z <= caveR; z++) {
                    if (x*x + y*y + z*z < caveR*caveR) {
                        level.m_7731_(center.m_7918_(x, caveY + y, z),
                                Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }

        // ================================================================
        // 3. HOLE: 5x5 shaft from caveY - 10 down holeDepth blocks
        // ================================================================
        int holeSize  = 2;      // 2 blocks in each direction from center = 5x5
        int holeDepth = 30;
        // holeTopY 65 lies inside the cave, so the shaft opens from the cave floor. The loop
        // clears 31 layers, from y 65 down to 35.
        int holeTopY  = caveY - 10;
        int floorY    = holeTopY - holeDepth;
        for (int x = -holeSize; x <= holeSize; x++) {
            for (int z = -holeSize; z <= holeSize; z++) {
                for (int y = 0; y <= holeDepth; y++) {
                    BlockPos pos = center.m_7918_(x, holeTopY - y, z);
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }

        // ================================================================
        // 4. UNDERGROUND PORTAL BLOCKS at hole floor
        // ================================================================
        for (int x = -holeSize; x <= holeSize; x++) {
            for (int z = -holeSize; z <= holeSize; z++) {
                // floorY 35 is the lowest cleared layer, so the portal blocks replace that air.
                BlockPos pos = center.m_7918_(x, floorY, z);
                level.m_7731_(pos, ModBlocks.UNDERGROUND_PORTAL.get().m_49966_(), 3);
            }
        }
    }
}

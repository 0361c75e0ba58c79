package com.yourname.yourmod.portal;

import com.yourname.yourmod.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class UndergroundPortalBuilder {

    // Fills the 3x3 inside the 5x5 bedrock ring around center (same y) with portal blocks
    public static void createPortal(ServerLevel level, BlockPos center, ServerPlayer player) {
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-1, 0, -1), center.m_7918_(1, 0, 1))) {
            level.m_7731_(pos, ModBlocks.UNDERGROUND_PORTAL.get().m_49966_(), 3);
        }
    }
}

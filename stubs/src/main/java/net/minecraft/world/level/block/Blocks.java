// Stand-in for Minecraft's Blocks (the ones the project names).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

import standin.Names;

public class Blocks {
    public static final Block f_50016_ = Names.put("AIR", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final Block f_50069_ = Names.put("STONE", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50652_ = Names.put("COBBLESTONE", new Block(BlockBehaviour.Properties.m_284310_()));
    /**
     * Bedrock gets no strength setting in this stub, so nothing marks it unbreakable as Minecraft
     * does.
     */
    public static final Block f_50752_ = Names.put("BEDROCK", new Block(BlockBehaviour.Properties.m_284310_()));
}

/*
 * Portal block that sends a server player touching it to the underground dimension at block (0,
 * 80, 0) through SimpleTeleporter. It carries a horizontal facing property that defaults to north.
 */
package com.yourname.yourmod.portal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class UndergroundPortalBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public UndergroundPortalBlock(BlockBehaviour.Properties props) {
        super(props);
        // The default state may set FACING only because the override below registers that property
        // with the state builder.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // The teleport runs only on the server; on the client this returns at once.
        if (level.m_5776_()) return;

        if (entity instanceof ServerPlayer player) {
            // The lookup gives null when no level with this key is loaded, and the player then
            // stays put.
            ServerLevel underground = player.f_8924_.m_129880_(ModDimensions.UNDERGROUND);
            if (underground == null) return;
            // Players who are riding something or being ridden are not moved.
            if (player.m_20159_() || player.m_20160_()) return;

            // TELEPORT USING FORGE TELEPORTER
            player.changeDimension(underground,
                    new SimpleTeleporter(new BlockPos(0, 80, 0))
            );
        }
    }
}

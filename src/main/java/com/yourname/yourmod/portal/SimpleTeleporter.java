/*
 * Forge teleporter that places an entity arriving in another dimension at the centre of a fixed
 * block with zero velocity; the yaw argument is ignored.
 */
package com.yourname.yourmod.portal;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.ITeleporter;

public class SimpleTeleporter implements ITeleporter {

    private final BlockPos targetPos;

    public SimpleTeleporter(BlockPos targetPos) {
        this.targetPos = targetPos;
    }

    @Override
    public Entity placeEntity(Entity entity,
                              ServerLevel currentWorld,
                              ServerLevel destWorld,
                              float yaw,
                              Function<Boolean, Entity> repositionEntity) {

        // Standard cross-dimension move
        Entity newEntity = repositionEntity.apply(false);

        // Set position
        newEntity.m_6034_(
                targetPos.m_123341_() + 0.5,
                targetPos.m_123342_(),
                targetPos.m_123343_() + 0.5
        );

        // Reset motion so they don't keep carrying old velocity
        newEntity.m_20334_(0, 0, 0);

        return newEntity;
    }
}

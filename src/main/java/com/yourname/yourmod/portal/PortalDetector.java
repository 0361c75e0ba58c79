/*
 * Static checks for a portal site: a square bedrock ring centred on a block, and dropped items
 * nearby that include an eye of ender and at least MIN_LAPIS lapis. The two methods are
 * independent and can be called in either order.
 */
package com.yourname.yourmod.portal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class PortalDetector {

    // 1. Check Bedrock Ring
    public static boolean checkRing(Level level, BlockPos center, int radius) {
        int px = center.m_123341_();
        int py = center.m_123342_();
        int pz = center.m_123343_();
        
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                boolean isEdge = Math.abs(x) == radius || Math.abs(z) == radius;
                BlockPos pos = new BlockPos(px + x, py, pz + z);
                
                if (isEdge) {
                    if (!level.m_8055_(pos).m_60713_(Blocks.f_50752_)) return false;
                }
            }
        }
        return true;
    }

    // 2. Check Items (Lapis x5 + Eye of Ender)
    public static boolean checkItems(Level level, BlockPos center, int radius) {
        // The box is the centre block grown by radius on every side. Lapis is summed by stack
        // size, so one stack of 5 counts the same as five single items, and any number of eyes
        // counts once.
        AABB area = new AABB(center).m_82400_(radius);
        List<ItemEntity> items = level.m_45976_(ItemEntity.class, area);
        
        int lapisCount = 0;
        boolean hasEye = false;

        for (ItemEntity item : items) {
            ItemStack stack = item.m_32055_();
            if (stack.m_150930_(Items.f_42534_)) {
                lapisCount += stack.m_41613_();
            }
            if (stack.m_150930_(Items.f_42545_)) {
                hasEye = true;
            }
        }

        return hasEye && lapisCount >= UndergroundPortalConfig.MIN_LAPIS;
    }
}

/*
 * Checks each server level on every tick for a dropped eye of ender and builds the underground
 * portal at most once while the class stays loaded. For each eye it finds a 5×5 bedrock ring
 * nearby, requires at least MIN_LAPIS lapis as items within six blocks of the ring centre, and
 * needs a player within six blocks. It then calls UndergroundPortalBuilder.createPortal, removes
 * the eye and sets the static triggered flag. After that, every later tick returns immediately.
 */
package com.yourname.yourmod.portal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class UndergroundPortalManager {

    /**
     * This field is private and static, and nothing in the class resets it. Once a portal is
     * built, no level builds another.
     */
    private static boolean triggered = false;

    @SubscribeEvent
    public static void onTick(TickEvent.LevelTickEvent event) {
        if (event.level.m_5776_()) return;
        if (triggered) return;

        if (event.level instanceof ServerLevel level) {

            // Search the full build height
            AABB searchBox = new AABB(-512, level.m_141937_(), -512, 512, level.m_151558_(), 512);

            List<ItemEntity> eyes = level.m_6443_(ItemEntity.class, searchBox,
                    e -> e.m_32055_().m_150930_(Items.f_42545_));

            for (ItemEntity eye : eyes) {

                // Block the eye is in
                BlockPos eyeBlock = eye.m_20183_();

                // FIND A 5x5 BEDROCK RING NEAR THE EYE
                BlockPos foundCenter = findBedrockRingCenter(level, eyeBlock);
                if (foundCenter == null) continue;

                // VALIDATE STRUCTURE
                if (!checkStructure(level, foundCenter)) continue;

                // FIND PLAYER NEARBY
                Player nearestPlayer = level.m_45924_(
                        foundCenter.m_123341_(), foundCenter.m_123342_(), foundCenter.m_123343_(),
                        6, false
                );

                // With no player near the ring this eye is skipped, and the whole search repeats
                // on the next tick.
                if (!(nearestPlayer instanceof ServerPlayer player)) continue;

                // BUILD THE PORTAL
                UndergroundPortalBuilder.createPortal(level, foundCenter, player);

                // CONSUME EYE
                eye.m_146870_();

                triggered = true;
                return;
            }
        }
    }


    // =========================================================
    //  FIND a 5×5 Bedrock ring anywhere near the eye
    // =========================================================
    private static BlockPos findBedrockRingCenter(ServerLevel level, BlockPos start) {

        // Scans a 17×7×17 box (±8 horizontally, ±3 vertically) around the eye's block. It returns
        // the first candidate whose 5×5 ring check passes, in iteration order, and null when none
        // does.
        int searchRadius = 8;
        int ringRadius = 2;

        for (BlockPos check : BlockPos.m_121940_(
                start.m_7918_(-searchRadius, -3, -searchRadius),
                start.m_7918_(searchRadius, 3, searchRadius)
        )) {
            if (isBedrockRing(level, check, ringRadius)) {
                return check;
            }
        }

        return null;
    }

    private static boolean isBedrockRing(ServerLevel level, BlockPos center, int r) {
        int y = center.m_123342_();

        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {

                // Only the 16 edge cells of the 5×5 square must be bedrock; the inner 3×3 is not
                // checked.
                boolean edge = Math.abs(x) == r || Math.abs(z) == r;

                BlockPos pos = new BlockPos(center.m_123341_() + x, y, center.m_123343_() + z);

                if (edge) {
                    if (!level.m_8055_(pos).m_60713_(Blocks.f_50752_)) return false;
                }
            }
        }

        return true;
    }


    // =========================================================
    //  VALIDATE LAPIS COUNT
    // =========================================================
    private static boolean checkStructure(ServerLevel level, BlockPos center) {

        int lapis = 0;
        int radius = 6;

        // The centre block grown by 6 gives a 13-block cube. Stack counts are summed, so stacks of
        // 3 and 2 reach the required 5.
        AABB area = new AABB(center).m_82400_(radius);
        for (ItemEntity entity : level.m_6443_(ItemEntity.class, area,
                e -> e.m_32055_().m_150930_(Items.f_42534_))) {

            lapis += entity.m_32055_().m_41613_();
        }

        return lapis >= UndergroundPortalConfig.MIN_LAPIS;
    }
}

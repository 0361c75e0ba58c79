/*
 * Defers creation of the mod's blocks under the "yourmod" namespace. BLOCKS collects suppliers,
 * and register(bus) hands them to the mod event bus, which builds each block when the block
 * registry fires. UNDERGROUND_PORTAL can only be resolved after that point.
 */
package com.yourname.yourmod.block;

import com.yourname.yourmod.portal.UndergroundPortalBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "yourmod");

    /**
     * The supplier runs once, at registration time. The chained property calls configure the
     * UndergroundPortalBlock, including a per-state function that returns 11 whatever the state.
     */
    public static final RegistryObject<Block> UNDERGROUND_PORTAL =
            BLOCKS.register("underground_portal", () -> new UndergroundPortalBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283889_)
                            .m_60910_()
                            .m_60978_(-1.0F)
                            .m_60953_(state -> 11)
                            .m_222994_()
            ));

    /**
     * Must be called with the mod event bus during mod construction; without it the RegistryObject
     * above is never bound.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}

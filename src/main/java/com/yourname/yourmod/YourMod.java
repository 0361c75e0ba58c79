/*
 * Mod entry point: its constructor runs once at load, hooks the mod's sounds, blocks, entity types
 * and items to the mod event bus, registers PapyrusConfig.SPEC as the COMMON config and then sets
 * up the network messages.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.block.ModBlocks;
import com.yourname.yourmod.entity.ModEntities;
import com.yourname.yourmod.item.ModItems;
import com.yourname.yourmod.network.ModNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("yourmod")
public class YourMod {

    public YourMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        ModSounds.register(bus);
        ModBlocks.register(bus);
        ModEntities.ENTITY_TYPES.register(bus);
        ModItems.register(bus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PapyrusConfig.SPEC);

        ModNetwork.registerMessages();
    }
}

/*
 * Deferred item register under the "yourmod" namespace with one entry, spoon_of_justice, built
 * with default Item.Properties. register(bus) must be called with the mod event bus so the entry
 * is created when Forge fires the registry event.
 */
package com.yourname.yourmod.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "yourmod");

    public static final RegistryObject<Item> SPOON_OF_JUSTICE =
            ITEMS.register("spoon_of_justice", () -> new SpoonOfJustice(new Item.Properties()));

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}

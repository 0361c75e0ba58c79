// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

import standin.Game;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    /**
     * Here every caller gets the host's one shared bus, unlike Forge, which gives each mod its own
     * bus.
     */
    public IEventBus getModEventBus() { return Game.MOD; }
}

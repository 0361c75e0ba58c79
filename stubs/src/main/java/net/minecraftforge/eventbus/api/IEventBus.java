// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A class subscribes its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** Calls each listener whose parameter type the event is, until one cancels it; true if cancelled. */
    boolean post(Event event);
}

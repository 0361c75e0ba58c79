// Stand-in for Forge's DeferredRegister: its entries are built when the host fills the registries
// on the mod bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import standin.Fill;
import standin.Names;

public class DeferredRegister<T> {
    private final String modid;
    private final Map<RegistryObject<?>, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modid) { this.modid = modid; }

    /**
     * The registry argument is ignored here, unlike Forge, which binds entries to that registry.
     */
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(modid); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(modid + ":" + name);
        // Unlike Forge, a repeated name is not rejected.
        entries.put(object, supplier);
        Names.put(name, object);
        return object;
    }

    public void register(IEventBus bus) { bus.register(this); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @SubscribeEvent
    private void fill(Fill event) {
        entries.forEach((object, supplier) -> {
            ((RegistryObject) object).value = supplier.get();
            Names.put(Names.of(object), object.value);
        });
    }
}

// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final String registry;
    private final ResourceLocation location;

    private ResourceKey(String registry, ResourceLocation location) { this.registry = registry; this.location = location; }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registry, ResourceLocation location) {
        return new ResourceKey<>(registry == null ? "root" : registry.location.toString(), location);
    }

    @Override public boolean equals(Object o) { return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.location.equals(location); }
    @Override public int hashCode() { return location.hashCode(); }
    /**
     * Prints only the location; Minecraft's key also shows its registry.
     */
    @Override public String toString() { return location.toString(); }
}

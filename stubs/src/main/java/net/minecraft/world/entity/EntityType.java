// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    final float width, height;
    private final String id;

    private EntityType(float width, float height, String id) { this.width = width; this.height = height; this.id = id; }

    @Override public String toString() { return id; }

    public static class Builder<T extends Entity> {
        private float width = 0.6f, height = 1.8f;

        private Builder() {}

        /**
         * The factory and category are dropped here, and the range and interval setters below
         * ignore their values; the game keeps all four.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(width, height, id); }
    }
}

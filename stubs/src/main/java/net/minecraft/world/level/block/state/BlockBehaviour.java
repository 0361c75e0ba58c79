// Stand-in for Minecraft's BlockBehaviour (its Properties).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    public static class Properties {
        boolean hasCollision = true;

        public static Properties m_284310_() { return new Properties(); }
        /**
         * Each setter but m_60910_ returns the builder unchanged, so only the collision flag is
         * stored, unlike Minecraft.
         */
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60910_() { hasCollision = false; return this; }
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { return this; }
        public Properties m_222994_() { return this; }
    }

    protected final boolean hasCollision;

    protected BlockBehaviour(Properties properties) { this.hasCollision = properties.hasCollision; }
}

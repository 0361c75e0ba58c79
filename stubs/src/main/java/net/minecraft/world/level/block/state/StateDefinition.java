// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final BlockState any;

    private StateDefinition(BlockState any) { this.any = any; }

    @SuppressWarnings("unchecked")
    public S m_61090_() { return (S) any; }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<Property<?>, Object> values = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Each property records only its first value, so a block has one state, whereas Minecraft
         * builds a state for every combination of values.
         */
        public Builder<O, S> m_61104_(Property<?>... properties) {
            for (Property<?> p : properties) values.put(p, p.first());
            return this;
        }

        public StateDefinition<O, S> create() { return new StateDefinition<>(new BlockState((Block) owner, values)); }
    }
}

// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;

import standin.Names;

public class Item {
    public static class Properties {
        public Properties() {}
    }

    private final FoodProperties food;

    public Item(Properties properties) { this(properties, null); }
    Item(Properties properties, FoodProperties food) { this.food = food; }

    /**
     * Edible items aren't eaten here; this always passes, while the game's use starts eating them.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    public boolean isEdible() { return food != null; }
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return food; }

    @Override public String toString() { return Names.of(this); }
}

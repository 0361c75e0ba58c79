// Stand-in for Minecraft's Items (the ones the project names).
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

import standin.Names;

public class Items {
    public static final Item f_42545_ = Names.put("ENDER_EYE", new Item(new Item.Properties()));
    public static final Item f_42534_ = Names.put("LAPIS_LAZULI", new Item(new Item.Properties()));
    public static final Item f_41905_ = Names.put("STONE", new Item(new Item.Properties()));
    public static final Item f_42594_ = Names.put("COBBLESTONE", new Item(new Item.Properties()));
    public static final Item f_151034_ = Names.put("COBBLED_DEEPSLATE", new Item(new Item.Properties()));
    public static final Item f_41958_ = Names.put("GRANITE", new Item(new Item.Properties()));
    public static final Item f_42064_ = Names.put("DIORITE", new Item(new Item.Properties()));
    public static final Item f_42170_ = Names.put("ANDESITE", new Item(new Item.Properties()));
    /**
     * Its food grants no effects here, unlike the game's golden apple.
     */
    public static final Item GOLDEN_APPLE = Names.put("GOLDEN_APPLE", new Item(new Item.Properties(), new FoodProperties(4, 1.2f)));
}

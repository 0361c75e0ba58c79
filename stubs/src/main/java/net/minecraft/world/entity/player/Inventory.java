// Stand-in for Minecraft's Inventory: slot 0 is the main hand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items;

    Inventory(List<ItemStack> items) { this.items = items; }
}

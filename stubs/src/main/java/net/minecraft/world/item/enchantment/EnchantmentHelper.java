// Stand-in for Minecraft's EnchantmentHelper: a stack's level of an enchantment is the int its tag
// holds under the enchantment's id (e.g. "minecraft:mending").
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128451_(enchantment.id) : 0;
    }
}

/*
 * Wraps one ItemStack so callers can read and write boolean NBT flags through chained calls.
 * Setters write through tag(). The readers check hasTag() first, so reading any flag on an
 * untagged stack gives false. The wrapper keeps the very stack it was given, and raw() returns
 * that same object.
 */
package com.yourname.yourmod.core;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class ModItemStack {
    private final ItemStack stack;

    public ModItemStack(ItemStack stack) {
        this.stack = stack;
    }

    public static ModItemStack of(ItemStack stack) {
        return new ModItemStack(stack);
    }

    public static ModItemStack of(Item item) {
        return new ModItemStack(new ItemStack(item));
    }

    /* ======================
       BASIC ACCESS
       ====================== */

    public ItemStack raw() {
        return stack;
    }

    public ItemStack copy() {
        return stack.m_41777_();
    }

    public CompoundTag tag() {
        return stack.m_41784_();
    }

    public boolean hasTag() {
        return stack.m_41782_();
    }

    /* ======================
       BOOLEAN NBT
       ====================== */

    public ModItemStack setBoolean(String key, boolean value) {
        tag().m_128379_(key, value);
        return this;
    }

    /**
     * Short-circuits to false when the stack has no tag, so a missing flag and a false flag read
     * the same. Use hasKey to tell them apart.
     */
    public boolean getBoolean(String key) {
        return hasTag() && tag().m_128471_(key);
    }

    public boolean hasKey(String key) {
        return hasTag() && tag().m_128441_(key);
    }

    /* ======================
       COMMON FLAGS
       ====================== */

    public ModItemStack setRefined(boolean value) {
        // Each setter and getter pair uses the same literal key ("refined", "exp_chunk"). Renaming
        // only one side would make stored flags read back as false.
        return setBoolean("refined", value);
    }

    public boolean isRefined() {
        return getBoolean("refined");
    }

    public ModItemStack setExpChunk(boolean value) {
        return setBoolean("exp_chunk", value);
    }

    public boolean isExpChunk() {
        return getBoolean("exp_chunk");
    }

    /* ======================
       VANILLA HELPERS
       ====================== */

    public boolean hasMending() {
        // Counts as present when the level the helper returns for that enchantment on this stack
        // is above zero.
        return EnchantmentHelper
                .m_44843_(Enchantments.f_44962_, stack) > 0;
    }

    public boolean is(Item item) {
        return stack.m_150930_(item);
    }

    public boolean isEmpty() {
        return stack.m_41619_();
    }

    /* ======================
       DEBUG
       ====================== */

    public String debug() {
        // Builds one line holding the item, count and tag, for log output.
        return "ModItemStack{" +
                "item=" + stack.m_41720_() +
                ", count=" + stack.m_41613_() +
                ", tag=" + stack.m_41783_() +
                '}';
    }
}

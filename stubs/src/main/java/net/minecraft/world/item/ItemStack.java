// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    private static final Item NOTHING = new Item(new Item.Properties());
    public static final ItemStack f_41583_ = new ItemStack(NOTHING, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public int m_41613_() { return count; }
    public boolean m_41619_() { return item == NOTHING || count <= 0; }
    public Item m_41720_() { return m_41619_() ? NOTHING : item; }
    public Item getItem() { return m_41720_(); }
    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        // The copy shares the tag object here; the game's copy gets its own copy of the tag.
        copy.tag = tag;
        return copy;
    }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    public void shrink(int n) { count -= n; }

    @Override public String toString() { return m_41619_() ? "empty" : item + " x" + count; }
}

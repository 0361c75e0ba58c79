/*
 * Checks the Spoon of Justice through a player using it, and ModItemStack as a wrapper over an
 * ItemStack's tag. The spoon test expects one use to hit only the player in front, with damage,
 * upward motion, two effects and an anvil sound, followed by a 35-tick cooldown. The wrapper test
 * expects flags written through it to land in the stack's own tag, and its reads to follow later
 * edits made to that tag.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.yourname.yourmod.core.ModItemStack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The Spoon of Justice, and ModItemStack's calls. */
class ItemsTest extends Play {

    @Test
    void spoonHitsWhatIsAheadThenCoolsDown35Ticks() {
        run("join Sp", "join Ahead", "join Behind", "cmd Sp /Role Toriel", "cmd Ahead /Role Asgore",
                "cmd Behind /Role Undyne", "tp Ahead 0 0 4", "tp Behind 0 0 -4", "give Sp SPOON_OF_JUSTICE");
        // Two uses back to back: the first hits, and the second falls inside the cooldown.
        List<String> out = run("use", "status Ahead", "status Behind", "use");
        assertTrue(saw(out, "Ahead hurt 7.0 (player by Sp)"));
        // 13.0 is 20 minus the 7.0 hit, and the hit lifts Ahead by 0.40 without moving it
        // sideways.
        assertTrue(saw(out, "[Ahead] health 13.0/20.0, pos (0.00, 0.00, 4.00), motion (0.00, 0.40, 0.00)"));
        assertTrue(saw(out, "[Ahead] effects: [MOVEMENT_SLOWDOWN 60 (8), WEAKNESS 80 (2)]"));
        assertTrue(saw(out, "sound minecraft:anvil_land"));
        assertTrue(saw(out, "[Behind] health 20.0/20.0"));
        assertTrue(saw(out, "[Behind] effects: []"));
        assertTrue(saw(out, "SPOON_OF_JUSTICE is cooling down"));
        // After 34 more ticks the spoon is still cooling; one tick later, 35 in all, it hits
        // again.
        assertTrue(saw(run("tick 34", "use"), "SPOON_OF_JUSTICE is cooling down"));
        assertTrue(saw(run("tick", "use"), "Ahead hurt 7.0"));
    }

    @Test
    void modItemStackKeepsFlagsAndReadsMendingFromTheTag() {
        ItemStack stack = new ItemStack(Items.f_42545_);
        ModItemStack m = ModItemStack.of(stack);
        assertFalse(m.isRefined() || m.isExpChunk() || m.hasMending());
        // Reading the flags must not give the stack a tag, as checked through m_41782_.
        assertFalse(stack.m_41782_());
        m.setRefined(true).setExpChunk(true);
        CompoundTag tag = stack.m_41783_();
        assertTrue(tag.m_128471_("refined") && tag.m_128471_("exp_chunk"));
        // Fresh wrappers over the same stack see the flags, so they are kept in the stack's tag
        // and not in the wrapper.
        assertTrue(ModItemStack.of(stack).isRefined() && ModItemStack.of(stack).isExpChunk());
        // Editing the tag directly must show through the existing wrapper at once, while the other
        // flag stays set.
        tag.m_128379_("refined", false);
        assertFalse(m.isRefined());
        assertTrue(m.isExpChunk());
        // Mending is read from an integer entry keyed minecraft:mending in that same tag.
        tag.m_128405_("minecraft:mending", 1);
        assertTrue(m.hasMending());
    }
}

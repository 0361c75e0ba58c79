/*
 * Uses moves that spawn each mod entity, then asks Game to render and matches the printed draw
 * lines against the texture and cube count expected for each entity type. The second test lists
 * the key mappings in the mod's category by name, in the order Game.KEY_MAPPINGS holds them.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.UndyneSpearPacket;

import org.junit.jupiter.api.Test;

import standin.Game;

/** The renderers and models draw each entity; the key mappings are registered. */
class RenderTest extends Play {

    /**
     * Matches a whole render line; type and texture go into the pattern unescaped, and the entity
     * number may be any digits.
     */
    static boolean drawn(List<String> out, String type, String texture, int cubes) {
        return out.stream().anyMatch(l -> l.matches("render yourmod:" + type + "#\\d+: texture minecraft:textures/block/"
                + texture + "\\.png, " + cubes + " cubes"));
    }

    @Test
    void eachEntityIsDrawnWithItsModelAndTexture() {
        // As Sans, R and H held on the same tick spawn bone projectiles and a blaster.
        List<String> out = run("join Sam op", "cmd Sam /Role Sans", "key R down", "key H down", "tick", "key R up",
                "key H up", "render");
        assertTrue(drawn(out, "bone_projectile", "bone_block_side", 3));
        assertTrue(drawn(out, "gaster_blaster", "bone_block_top", 1));
        // The beam shows up only after 20 more ticks.
        assertTrue(drawn(run("tick 20", "render"), "beam", "white_concrete", 1));
        // Sam becomes Gaster for the V hands and arrows, then Papyrus so the spear packet is
        // accepted.
        run("cmd Sam /him", "key V down", "tick", "key V up", "cmd Sam /Role Papyrus");
        ModNetwork.CHANNEL.sendToServer(new UndyneSpearPacket());
        out = run("tick", "render");
        assertTrue(drawn(out, "gaster_hand", "quartz_block_side", 2));
        assertTrue(drawn(out, "wingding_arrow", "obsidian", 2));
        assertTrue(drawn(out, "spear", "diamond_block", 2));
    }

    @Test
    void sixKeyMappingsRegisteredUnderTheModCategory() {
        // Only mappings whose text ends in the mod category are kept, each cut down to the name
        // before " (key.".
        assertEquals(List.of("moosic", "secondary", "UNUSED", "Utility", "primary", "third move"),
                Game.KEY_MAPPINGS.stream().map(String::valueOf).filter(s -> s.endsWith(" (key.categories.yourmod)"))
                        .map(s -> s.substring(0, s.indexOf(" (key."))).toList());
    }
}

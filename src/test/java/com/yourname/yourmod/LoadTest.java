/*
 * Checks that loading through Game.start, which Play runs once per class, registers everything and
 * wires up client sync and commands. Each registry class must expose at least one public
 * RegistryObject field whose value resolves. The counts of distinct network messages, key
 * mappings, renderers and layers are fixed. A fresh operator's stats must then reach the client
 * maps after one tick, and the argument-taking commands must fail when given none.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import com.yourname.yourmod.block.ModBlocks;
import com.yourname.yourmod.entity.ModEntities;
import com.yourname.yourmod.item.ModItems;

import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import standin.Game;

/** The host loads the mod as Forge does and every part of it is in place. */
class LoadTest extends Play {

    @Test
    void hostLoadsRegistriesChannelCommandsKeysRenderersAndLayers() throws Exception {
        // Finds the RegistryObject fields by reflection; get(null) works because they are static,
        // and each must resolve to a value.
        for (Class<?> c : List.of(ModSounds.class, ModBlocks.class, ModEntities.class, ModItems.class)) {
            int n = 0;
            for (Field f : c.getFields())
                if (f.getType() == RegistryObject.class) { assertNotNull(((RegistryObject<?>) f.get(null)).get()); n++; }
            assertTrue(n > 0, c.getSimpleName());
        }
        // Counted through a HashSet, so a message registered twice counts only once.
        assertEquals(31, new HashSet<>(Game.MESSAGES).size());
        assertEquals(6, Game.KEY_MAPPINGS.size());
        assertEquals(6, Game.RENDERERS.size());
        assertEquals(4, Game.LAYERS.size());

        run("join Op op");
        UUID id = player("Op").getUUID();
        Stats.setStamina(id, 37);
        Stats.setDT(id, 2.5);
        // One tick must copy the server's stamina 37 and DT 2.5 into the client-side maps.
        run("tick");
        assertEquals(37, StaminaHUD.CLIENT_STAMINA.get(id));
        assertEquals(2.5, StaminaHUD.CLIENT_DT.get(id));

        // Four commands need arguments and must report an incomplete command; /him takes none and
        // succeeds for an operator.
        List<String> out = run("cmd Op /Role", "cmd Op /lb", "cmd Op /dp", "cmd Op /mettatrivia", "cmd Op /him");
        assertEquals(4, out.stream().filter(l -> l.endsWith("error: Unknown or incomplete command")).count());
        assertTrue(saw(out, "[Op] chat: §5[HIM ACTIVATED]"));
    }
}

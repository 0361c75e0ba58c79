/*
 * Holds the registry key for the "yourmod:underground" dimension, which UndergroundPortalBlock
 * uses to look up the destination level.
 */
package com.yourname.yourmod.portal;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ModDimensions {
    public static final ResourceKey<Level> UNDERGROUND =
            ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("yourmod", "underground"));
}

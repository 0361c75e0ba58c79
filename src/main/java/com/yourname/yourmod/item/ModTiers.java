/*
 * Tier enum with a single constant, UNDERGROUND.
 */
package com.yourname.yourmod.item;

import net.minecraft.world.item.Tier;

public enum ModTiers implements Tier {
    UNDERGROUND
}

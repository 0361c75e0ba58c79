// Stand-in for Minecraft's Tier (nothing calls its members).
package net.minecraft.world.item;

public interface Tier {}

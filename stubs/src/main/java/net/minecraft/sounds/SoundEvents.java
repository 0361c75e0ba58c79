// Stand-in for Minecraft's SoundEvents (three vanilla sounds).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Paths differ from Minecraft's dotted ids like block.anvil.land.
     */
    public static final SoundEvent f_11668_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "anvil_land"));
    public static final SoundEvent f_12317_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "player_attack_sweep"));
    public static final SoundEvent f_12442_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "generic_eat"));
}

/*
 * Watches deaths and raises a static flag when a player with the "undyne" role dies; nothing here
 * clears it again.
 */
package com.yourname.yourmod;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class UndyneEvents {

    /**
     * Set when an Undyne dies, as SansEvents sets sansdead for Sans.
     */
    public static boolean undynedead = false;

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Only players carry roles, so other deaths are ignored.
        if (!(event.getEntity() instanceof Player player)) return;

        if ("undyne".equals(Stats.getRole(player.m_20148_()))) {
            undynedead = true;
        }
    }
}

/*
 * On each END client tick, for a local player whose Stats role is "mettaton", turns BONE_KEY and
 * TELE_GRAB into one packet per press. MettatonSlapPacket or MettatonTriviaPacket is sent on the
 * tick a key goes from up to down, and holding it sends nothing more.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.MettatonSlapPacket;
import com.yourname.yourmod.network.MettatonTriviaPacket;
import com.yourname.yourmod.network.ModNetwork;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT) public class MettatonClientEvents {
    private static boolean wasPressedPrimary = false, wasPressedSecondary = false;

    @SubscribeEvent public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_(); LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        UUID uuid = player.m_20148_();
        if (!"mettaton".equals(Stats.getRole(uuid))) return;

        boolean primaryPressed = Keybinds.BONE_KEY.m_90857_();
        // The static flag is set on the first down tick and cleared only on a tick where the key
        // reads up; ticks that fail the role check return first and leave both flags as they were.
        if (primaryPressed && !wasPressedPrimary) {
            wasPressedPrimary = true;
            ModNetwork.CHANNEL.sendToServer(new MettatonSlapPacket());
        } else if (!primaryPressed) wasPressedPrimary = false;

        boolean secondaryPressed = Keybinds.TELE_GRAB.m_90857_();
        if (secondaryPressed && !wasPressedSecondary) {
        wasPressedSecondary = true;
        ModNetwork.CHANNEL.sendToServer(new MettatonTriviaPacket());
    } else if (!secondaryPressed) wasPressedSecondary = false;
}
}

package com.yourname.yourmod;

import com.yourname.yourmod.network.AsgoreFirePacket;
import com.yourname.yourmod.network.AsgoreShockwavePacket;
import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.TorielFireballPacket;
import com.yourname.yourmod.network.TorielHealTogglePacket;
import com.yourname.yourmod.network.UndyneThrowPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class AsgoreClientEvents {

    private static boolean wasPressedThird = false;

    /**
     * Runs for every player whatever their role, and on both tick phases because no phase filter
     * is applied.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Sends one packet for each time consumeClick returns true in this loop, so several can go
        // out in one tick.
        while (Keybinds.BONE_KEY.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new AsgoreFirePacket());
            ModNetwork.CHANNEL.sendToServer(new TorielHealTogglePacket());
            ModNetwork.CHANNEL.sendToServer(new UndyneThrowPacket());
        }

        while (Keybinds.TELE_GRAB.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new AsgoreShockwavePacket());
        }

        // H's clicks are ClientEvents' (a Sans's blaster), so it is read held, once per press.
        boolean thirdPressed = Keybinds.BLASTER_KEY.m_90857_();
        if (thirdPressed && !wasPressedThird) {
            wasPressedThird = true;
            ModNetwork.CHANNEL.sendToServer(new TorielFireballPacket());
        } else if (!thirdPressed) wasPressedThird = false;
    }
}

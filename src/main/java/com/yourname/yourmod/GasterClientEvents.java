/*
 * Drives the Gaster role on the client once at the end of each tick. Key presses become packets,
 * darkness grants potion effects, and changes in void print action-bar messages. Every handler
 * sits behind the role gate in onClientTick, so none of them run for other roles. The press flags
 * and the last shown void tier stay in static fields from one tick to the next.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.GasterBeamPacket;
import com.yourname.yourmod.network.GasterHandPacket;
import com.yourname.yourmod.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class GasterClientEvents {

    /**
     * -1 matches no tier, so the first check always records one; tier 0 has no message, so a
     * player starting below 10 void sees nothing.
     */
    private static int lastVoidTier = -1;
    private static boolean gasterHandLast = false;
    private static boolean corruptBlastLast = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires at both the start and end of a tick; this keeps one pass per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        String role = StaminaHUD.CLIENT_ROLE.getOrDefault(player.m_20148_(), "none");
        if (!"gaster".equalsIgnoreCase(role)) return;

        handleInput(player);
        handleDarkVision(player);
        handleVisualGlitch(player);
        handleVoidDisplay(player);
    }

    private static void handleInput(LocalPlayer player) {

        boolean teleGrabDown = Keybinds.TELE_GRAB.m_90857_();

        if (teleGrabDown && !gasterHandLast) {
            gasterHandLast = true;

            player.m_5661_(
                    Component.m_237113_("TELE_GRAB pressed"),
                    true
            );

            ModNetwork.CHANNEL.sendToServer(new GasterHandPacket());

        } else if (!teleGrabDown) {
            gasterHandLast = false;
        }

        boolean primaryDown = Keybinds.BONE_KEY.m_90857_();
        if (primaryDown && !corruptBlastLast) {
            corruptBlastLast = true;
            ModNetwork.CHANNEL.sendToServer(new GasterBeamPacket());
        } else if (!primaryDown) {
            corruptBlastLast = false;
        }
    }

    private static void handleDarkVision(LocalPlayer player) {
        int light = player.m_9236_().m_46803_(player.m_20183_());

        // Below light level 7 at the player's block, the three effects are reapplied every tick at
        // 240 ticks, so they never run out while dark and last up to 12 seconds after leaving it;
        // the trailing arguments hide particles and show the icon.
        if (light < 7) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 240, 0, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 240, 0, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 240, 0, false, false, true));
        }
    }

    private static void handleVisualGlitch(LocalPlayer player) {
    }

    private static void handleVoidDisplay(LocalPlayer player) {
        int voidValue = Math.max(0, GasterStats.getVoid(player.m_20148_()));
        // Dividing by 100 and multiplying back leaves about the raw void value, so the thresholds
        // apply to it directly: void 50 gives tier 4, and 100 or more gives tier 5.
        int percent = (int) ((voidValue / 100.0F) * 100f);

        int tier = percent >= 100 ? 5
                : percent >= 50 ? 4
                : percent >= 30 ? 3
                : percent >= 20 ? 2
                : percent >= 10 ? 1
                : 0;

        // Messages print only when the tier changes, up or down, so falling from tier 4 back to 3
        // repeats the tier 3 line.
        if (tier == lastVoidTier) return;
        lastVoidTier = tier;

        switch (tier) {
            case 1 -> player.m_5661_(
                    Component.m_237113_("§8[VOID] §7The darkness is growing..."), true);

            case 2 -> player.m_5661_(
                    Component.m_237113_("§8[VOID] §7The shadows cut deeper..."), true);

            case 3 -> player.m_5661_(
                    Component.m_237113_("§8[VOID] §5Darker yet darker..."), true);

            case 4 -> player.m_5661_(
                    Component.m_237113_("§8[VOID] §cHalfway through..."), true);

            case 5 -> player.m_5661_(
                    Component.m_237113_("§8[VOID] §4Time to show why this experiment is interesting."), true);
        }
    }
}

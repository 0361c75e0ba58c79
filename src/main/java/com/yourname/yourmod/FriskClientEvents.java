package com.yourname.yourmod;

import com.mojang.blaze3d.platform.InputConstants;
import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.PacketAct;
import com.yourname.yourmod.network.PacketFight;
import com.yourname.yourmod.network.PacketHealBeam;
import com.yourname.yourmod.network.PacketHealUber;
import com.yourname.yourmod.network.PacketItem;
import com.yourname.yourmod.network.PacketMercy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class FriskClientEvents {

    /**
     * Static, so the menu position and heal mode survive role changes and world rejoin.
     */
    private static int menuIndex = 0;  // 0 = FIGHT, 1 = ACT, 2 = MERCY, 3 = ITEM
    private static boolean healMode = false;

    /* ===============================
       Detect if local player is Frisk
       =============================== */
    private static boolean isFrisk(LocalPlayer p) {
        String role = StaminaHUD.CLIENT_ROLE.getOrDefault(p.m_20148_(), "none");
        return role.equalsIgnoreCase("frisk");
    }

    /* ===============================
       Menu cycle — BONE_KEY
       + LEFT ALT to toggle HEAL MODE
       =============================== */
    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Only GLFW_PRESS counts, so key repeat and release never cycle the menu.
        if (player == null || !isFrisk(player)) return;

        // Normal menu cycle
        if (Keybinds.BONE_KEY.m_90832_(event.getKey(), event.getScanCode()) && event.getAction() == GLFW.GLFW_PRESS) {

            // LEFT ALT + BONE_KEY toggles heal mode
            if (InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_ALT)) {
                // Leaving heal mode sends -1 below, which clears the beam target.
                healMode = !healMode;

                player.m_5661_(Component.m_237113_(
                    "HEAL MODE: " + (healMode ? "ON" : "OFF")
                ), true);

                if (!healMode) {
                    // Clear heal beam when exiting heal mode
                    ModNetwork.CHANNEL.sendToServer(
                        new PacketHealBeam(-1)
                    );
                }
                // Returning here keeps the alt combo from also advancing the menu.
                return;
            }

            // Normal menu cycle
            menuIndex = (menuIndex + 1) % 4;

            // The index wraps: ITEM (3) goes to FIGHT (0).
            player.m_5661_(
                Component.m_237113_("Menu: " + getMenu(menuIndex)),
                true
            );
        }
    }

    /**
     * Values outside 0..3 show as FIGHT.
     */
    private static String getMenu(int i) {
        return switch (i) {
            case 0 -> "FIGHT";
            case 1 -> "ACT";
            case 2 -> "MERCY";
            case 3 -> "ITEM";
            default -> "FIGHT";
        };
    }

    /* ===============================
       Frisk left-click attack
       =============================== */
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        // The vanilla attack is cancelled on every path below, so a Frisk never deals a normal
        // melee hit. The server cancels its own copy of the attack (ServerGameplay.onAttack).
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || event.getEntity() != player || !isFrisk(player)) return;

        // HEAL MODE routing
        if (healMode) {
            // attacking a player makes them the heal beam target
            if (event.getTarget() instanceof Player target) {
                ModNetwork.CHANNEL.sendToServer(
                    new PacketHealBeam(target.m_19879_())
                );
            }
            // Cancelled even for non-player targets, which are simply ignored in heal mode.
            event.setCanceled(true);
            return;
        }

        // FIGHT menu
        if (menuIndex != 0) {
            // ACT, MERCY and ITEM run on right click, so here a left click does nothing.
            event.setCanceled(true);
            return;
        }

        ModNetwork.CHANNEL.sendToServer(new PacketFight());

        // Local-only visual (particle + sound)
        doFightVisual(player);

        // The server handles damage through PacketFight; cancelling avoids a second vanilla hit.
        event.setCanceled(true);
    }

    /* ===============================
       Frisk Right-Click Logic (ACT / MERCY / ITEM)
       + HEAL MODE uber pop support
       =============================== */
    @SubscribeEvent
    public static void onMouse(InputEvent.MouseButton event) {

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || !isFrisk(player)) return;
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_RIGHT) return;
        if (event.getAction() != GLFW.GLFW_PRESS) return;

        // HEAL MODE active → pop uber
        if (healMode) {
            ModNetwork.CHANNEL.sendToServer(new PacketHealUber());

            player.m_5661_(
                Component.m_237113_("UBER POPPED"),
                true
            );

            // Heal mode replaces the menu action, so no menu packet goes out on the same click.
            event.setCanceled(true);
            return;
        }

        handleMenu(menuIndex);

        // Cancelled even for FIGHT, where handleMenu does nothing, so right click never reaches
        // vanilla use.
        event.setCanceled(true);
    }

    private static void handleMenu(int menuIndex) {
        // Indices outside 0..3 fall through with no action.
        switch (menuIndex) {
            case 0 -> {
                // FIGHT is handled on attack
            }
            case 1 -> {
                ModNetwork.CHANNEL.sendToServer(new PacketAct());
            }
            case 2 -> {
                ModNetwork.CHANNEL.sendToServer(new PacketMercy());
            }
            case 3 -> {
                ModNetwork.CHANNEL.sendToServer(new PacketItem());
            }
        }
    }

    /* ===============================
       Fight Visual (local only)
       =============================== */
    private static void doFightVisual(LocalPlayer player) {

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        Vec3 look = player.m_20154_();
        // The point is 1.8 up from the player position, then 1.2 along the look direction; the
        // particle then moves down at -0.35.
        Vec3 pos = player.m_20182_()
                .m_82520_(0, 1.8, 0)
                .m_82549_(look.m_82490_(1.2));

        // Visual slash particle – local only
        mc.f_91073_.m_7106_(
                ParticleTypes.f_123766_,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                0, -0.35, 0
        );

        mc.f_91073_.m_5594_(
                player,
                player.m_20183_(),
                SoundEvents.f_12317_,
                SoundSource.PLAYERS,
                1f,
                1f
        );
    }
}

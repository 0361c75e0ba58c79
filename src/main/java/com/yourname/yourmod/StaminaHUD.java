/*
 * Draws a bar near the top of the screen after each GUI overlay render, for the local player
 * whenever CLIENT_ROLE holds a role other than "none". Frisk's bar shows DT out of a fixed 100,
 * and every other role shows stamina out of Stats.getMaxStamina. All values are read from the
 * static UUID-keyed maps, with defaults used for missing entries.
 */
package com.yourname.yourmod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class StaminaHUD {

    /**
     * Client-side copies of each player's values, read only by renderStamina here; a missing entry
     * reads as 0, 0.0 or "none".
     */
    public static final Map<UUID, Integer> CLIENT_STAMINA = new HashMap<>();
    public static final Map<UUID, Double> CLIENT_DT = new HashMap<>();
    public static final Map<UUID, String> CLIENT_ROLE = new HashMap<>();

    private static final int WIDTH = 100;
    private static final int HEIGHT = 10;

    @SubscribeEvent
    public static void renderStamina(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;

        if (player == null) return;

        UUID id = player.getUUID();
        String role = CLIENT_ROLE.getOrDefault(id, "none");

        if (role.equals("none")) return;

        GuiGraphics gui = event.getGuiGraphics();
        // Centers the bar; for example, a scaled width of 320 gives (320 - 100) / 2 = 110.
        int x = (mc.getWindow().getGuiScaledWidth() - WIDTH) / 2;
        int y = 20;

        int color;
        float progress;
        String text;

        if (role.equalsIgnoreCase("frisk")) {
            // FRISK shows DT instead of stamina
            double dt = CLIENT_DT.getOrDefault(id, 0.0);
            float maxDT = 100f;
            // DT is clamped to 0..1 of 100, so a DT of 150 still fills the bar and shows "FRISK
            // DT: 150".
            progress = (float) Math.max(0, Math.min(1, dt / maxDT));
            color = 0xFFFF5555; // red for DT
            text = "FRISK DT: " + (int)dt;
        } else {
            // Stamina users
            int stamina = CLIENT_STAMINA.getOrDefault(id, 0);
            // Every branch returns the same Stats.getMaxStamina(id); only the color differs per
            // role.
            float maxStamina = switch (role.toLowerCase()) {
                case "papyrus" -> Stats.getMaxStamina(id);
                case "sans" -> Stats.getMaxStamina(id);
                case "toriel" -> Stats.getMaxStamina(id);
                default -> Stats.getMaxStamina(id);
            };

            progress = Math.max(0f, Math.min(1f, stamina / maxStamina));
            color = switch (role.toLowerCase()) {
                case "papyrus" -> 0xFFFF5555;
                case "sans" -> 0xFF55AAFF;
                case "toriel" -> 0xFF800080;
                default -> 0xFF55FF55;
            };

            text = role.toUpperCase() + " STAMINA: " + stamina;
        }

        // For example, a stamina of 37 out of 100 gives a progress of 0.37 and a 37-pixel fill.
        int barWidth = (int) (WIDTH * progress);

        // Background
        gui.fill(x - 2, y - 2, x + WIDTH + 2, y + HEIGHT + 2, 0xAA000000);

        // Bar
        gui.fill(x, y, x + barWidth, y + HEIGHT, color);

        // Text
        int textWidth = mc.font.width(text);
        // The label sits 12 pixels above the bar and is centered on its 100-pixel width.
        gui.drawString(mc.font, Component.literal(text), x + (WIDTH - textWidth) / 2, y - 12, 0xFFFFFF);
    }
}

/*
 * Maps two held keys to dash and knockback packets according to the current Disbelief phase. tick
 * carries no event annotation, so it acts only when called from elsewhere, and each key fires once
 * per press through its wasPressed flag.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.DisbeliefDashPacket;
import com.yourname.yourmod.network.DisbeliefKnockbackPacket;
import com.yourname.yourmod.network.ModNetwork;

import net.minecraft.client.Minecraft;

public class DisbeliefMoves {

    private static boolean wasPressedSecondary = false;
    private static boolean wasPressedPrimary = false;

    public static void tick() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        int phase = DisbeliefPhaseManager.getPhase();

        // =========================
        // SECONDARY (TELE_GRAB)
        // Phase 1 → Dash
        // Phase 2 → Knockback
        // =========================
        boolean secondary = Keybinds.TELE_GRAB.m_90857_();

        // The flag is set on any press, even in a phase with no move, so a key held while the
        // phase changes sends nothing until it is pressed again.
        if (secondary && !wasPressedSecondary) {
            wasPressedSecondary = true;

            if (phase == 1) {
                ModNetwork.CHANNEL.sendToServer(new DisbeliefDashPacket());
            } 
            else if (phase == 2) {
                ModNetwork.CHANNEL.sendToServer(new DisbeliefKnockbackPacket());
            }
        }
        if (!secondary) wasPressedSecondary = false;

        // =========================
        // PRIMARY (BONE_KEY)
        // Phase 2 → Dash
        // =========================
        boolean primary = Keybinds.BONE_KEY.m_90857_();

        if (primary && !wasPressedPrimary) {
            wasPressedPrimary = true;

            if (phase == 2) {
                ModNetwork.CHANNEL.sendToServer(new DisbeliefDashPacket());
            }
        }
        if (!primary) wasPressedPrimary = false;
    }
}

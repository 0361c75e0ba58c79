/*
 * Drives the client-side Papyrus controls once per client tick, for a local player whose Stats
 * role is "papyrus": a double jump paid for with stamina, a rock-eating gag, a music key, and
 * three attack keys that send packets to the server. The attack keys are edge-triggered through
 * the wasPressed flags: they act on the tick a key goes down and re-arm when it is released. Once
 * disbelief is on, the packet each key sends depends on DisbeliefPhaseManager.getPhase(). In phase
 * 4 it depends on moves drawn for each time section of phase4timer.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.BlasterPacket;
import com.yourname.yourmod.network.BonePacket;
import com.yourname.yourmod.network.BoneRainPacket;
import com.yourname.yourmod.network.DisbeliefDashPacket;
import com.yourname.yourmod.network.DisbeliefKnockbackPacket;
import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.UndyneSpearPacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class PapClientEvents {

    /**
     * Turned on by the megalovania key once SansEvents.sansdead and UndyneEvents.undynedead are
     * both true; nothing in this class sets it back to false. While it is on, the double jump and
     * the music are blocked, and all three attack keys switch to phase-based packets.
     */
    static boolean disbelief = false;

    /**
     * Key state from the previous tick: each flag is set on the press tick and cleared only on a
     * tick the key reads up, so holding a key fires once.
     */
    private static boolean wasPressedPrimary = false;
    private static boolean wasPressedRain = false;
    private static boolean wasPressedMusic = false;
    private static boolean wasPressedBlaster = false;
    static boolean wasPressedSecondary = false;
    /**
     * Stays 0 until the trigger press; any value of 1 or more forces disbelief on every tick.
     * Attack choice reads DisbeliefPhaseManager rather than this field.
     */
    static int disbelief_phase = 0;
    private static int airTime = 0;
    private static int phase4PrimaryMove = 0;
    private static int phase4SecondaryMove = 1;
    /**
     * -1 matches no real section (0 to 2), so entering phase 4 always draws new moves; leaving
     * phase 4 puts it back to -1.
     */
    private static int lastPhase4Section = -1;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null)
            return;

        UUID id = player.m_20148_();

        if (!"papyrus".equals(Stats.getRole(id)))
            return;

        Stats.tickRegen(id);
        boolean holdingJump = mc.f_91066_.f_92089_.m_90857_();

        /* PAPYRUS DOUBLE JUMP */

        if (!player.m_20096_() && !disbelief) {

            // Counts consecutive ticks while m_20096_ is false outside disbelief, and drops to 0
            // otherwise.
            airTime++;

            // Not edge-triggered: on every airborne tick with jump held and useStamina(id, 5)
            // returning true, the vertical motion is set to 0.45 again and the other two
            // components are kept, so holding jump keeps lifting until that call fails.
            if (holdingJump && Stats.useStamina(id, 5)) {

                Vec3 m = player.m_20184_();

                player.m_20334_(
                        m.f_82479_,
                        0.45,
                        m.f_82481_);

                player.f_19812_ = true;
                player.f_19789_ = 0f;
            }

        } else {

            airTime = 0;

        }

        /*
         * start disbelief phase 1
         * after sans and undyne are defeated
         */

        boolean conditionsMet =
                SansEvents.sansdead &&
                UndyneEvents.undynedead;

        // The same key also plays Bonetrousle below, but on the triggering tick disbelief is
        // already true by then, so that press starts disbelief without the music.
        boolean gPressed = Keybinds.MEGALOVANIA_KEY.m_90857_();

        if (conditionsMet && gPressed && disbelief_phase == 0) {

            disbelief_phase = 1;
            disbelief = true;
            
        }

        if (disbelief_phase >= 1) {

            disbelief = true;
            
        }

        if (DisbeliefPhaseManager.getPhase() == 4) {

    int timer = DisbeliefPhaseManager.phase4timer;

    int section;

    // Sections split phase4timer at 1933 and 3866: 2500 gives section 1, and 4000 or more stays
    // section 2.
    if (timer < 1933) {
        section = 0;
    } else if (timer < 1933 * 2) {
        section = 1;
    } else {
        section = 2;
    }

    if (section != lastPhase4Section) {

        lastPhase4Section = section;

        // choose primary move
        phase4PrimaryMove = player.m_217043_().m_188503_(3);

        // choose different secondary move
        do {
            // With three choices and a redraw until the values differ, the two attack keys always
            // get different moves within a section; a new pair is drawn only when the section
            // changes.
            phase4SecondaryMove = player.m_217043_().m_188503_(3);
        } while (phase4SecondaryMove == phase4PrimaryMove);

    }

} else {

    lastPhase4Section = -1;

}

        /* PAPYRUS COMIC RESPONSE */

        ItemStack mainHand = player.m_21205_();

        boolean holdingStone =
                mainHand.m_150930_(Items.f_41905_) ||
                        mainHand.m_150930_(Items.f_42594_) ||
                        mainHand.m_150930_(Items.f_151034_) ||
                        mainHand.m_150930_(Items.f_41958_) ||
                        mainHand.m_150930_(Items.f_42064_) ||
                        mainHand.m_150930_(Items.f_42170_);

        boolean holdingUse = mc.f_91066_.f_92095_.m_90857_();

        // Checked every tick rather than on a press, so while both are held the message, the sound
        // and the two effects (40 and 400 ticks) are applied again each tick.
        if (holdingStone && holdingUse) {

            player.m_5661_(
                    Component.m_237113_("YUM YUM...MY ROCK"),
                    true);

            player.m_5496_(
                    SoundEvents.f_12442_,
                    1.0F,
                    0.6F);

            player.m_7292_(
                    new MobEffectInstance(
                            MobEffects.f_19612_,
                            40,
                            6,
                            true,
                            false));

            player.m_7292_(
                    new MobEffectInstance(
                            MobEffects.f_19618_,
                            400,
                            4,
                            true,
                            false));
        }

        /*
         * BONETROUSLE MUSIC
         */

        boolean musicDown = Keybinds.MEGALOVANIA_KEY.m_90857_();

        // Plays once per press, and only outside disbelief; each new press plays the track again.
        if (musicDown && !wasPressedMusic && !disbelief) {

            wasPressedMusic = true;

            player.m_9236_().m_7785_(
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    ModSounds.BONETROUSLE.get(),
                    SoundSource.MASTER,
                    1.0F,
                    1.0F,
                    false);

        } else if (!musicDown) {

            wasPressedMusic = false;

        }

        /* PRIMARY ATTACK */

        boolean primaryDown = Keybinds.BONE_KEY.m_90857_();

        if (primaryDown && !wasPressedPrimary) {

    // The press is used up even in disbelief phase 1, or any phase other than 2 to 4, where no
    // packet is sent.
    wasPressedPrimary = true;

    int phase = DisbeliefPhaseManager.getPhase();

    if (disbelief) {

        if (phase == 4) {

            usePrimaryPhase4Move();

        } else if (phase == 2) {

            ModNetwork.CHANNEL.sendToServer(
                    new DisbeliefDashPacket());

        } else if (phase == 3) {

            ModNetwork.CHANNEL.sendToServer(
                    new BoneRainPacket());

        }

    } else {

        ModNetwork.CHANNEL.sendToServer(
                new BonePacket());

    }

} else if (!primaryDown) {

    wasPressedPrimary = false;

}

        /* SECONDARY ATTACK */

        boolean secondaryDown = Keybinds.TELE_GRAB.m_90857_();

        if (secondaryDown && !wasPressedSecondary) {

            wasPressedSecondary = true;

            int phase = DisbeliefPhaseManager.getPhase();

            if (disbelief) {
                if (phase == 4) {

    useSecondaryPhase4Move();

} else
                if (phase == 1) {

                    ModNetwork.CHANNEL.sendToServer(
                            new DisbeliefDashPacket());

                } else if (phase == 2) {

                    ModNetwork.CHANNEL.sendToServer(
                            new DisbeliefKnockbackPacket());

                } else if (phase == 3) {
                    if(DisbeliefPhaseManager.getP3Stage() == 3){
                        ModNetwork.CHANNEL.sendToServer(
                            new UndyneSpearPacket());
                    }
                    else {
                        ModNetwork.CHANNEL.sendToServer(
                            new BonePacket());
                    }

                }

            } else {

                // The server takes the rain's 20 stamina, and sends no rain without it.
                ModNetwork.CHANNEL.sendToServer(
                        new BoneRainPacket());
            }

        } else if (!secondaryDown) {

            wasPressedSecondary = false;
        }

        boolean blasterPressed = Keybinds.BLASTER_KEY != null
        && Keybinds.BLASTER_KEY.m_90857_();

// Outside disbelief a held blaster key leaves wasPressedBlaster unchanged, so if disbelief turns
// on while the key is still down, the packet goes out on that tick.
if (disbelief
&& blasterPressed
&& !wasPressedBlaster) {

wasPressedBlaster = true;

ModNetwork.CHANNEL.sendToServer(
        new BlasterPacket()
);

} else if (!blasterPressed) {

wasPressedBlaster = false;

}

    }

    public static int getAirTime() {

        return airTime;
    }

    /**
     * Sends the packet for the move drawn for the current phase-4 section: 0 sends a bone, 1 a
     * bone rain, 2 a disbelief knockback; any other value sends nothing.
     */
    private static void usePrimaryPhase4Move() {

        switch (phase4PrimaryMove) {

            case 0:

                ModNetwork.CHANNEL.sendToServer(
                        new BonePacket());

                break;

            case 1:

                ModNetwork.CHANNEL.sendToServer(
                        new BoneRainPacket());

                break;

            case 2:

                ModNetwork.CHANNEL.sendToServer(
                        new DisbeliefKnockbackPacket());

                break;
        }
    }

    /**
     * Works like usePrimaryPhase4Move but uses the secondary choice, which the draw keeps
     * different from the primary one.
     */
    private static void useSecondaryPhase4Move() {

        switch (phase4SecondaryMove) {

            case 0:

                ModNetwork.CHANNEL.sendToServer(
                        new BonePacket());

                break;

            case 1:

                ModNetwork.CHANNEL.sendToServer(
                        new BoneRainPacket());

                break;

            case 2:

                ModNetwork.CHANNEL.sendToServer(
                        new DisbeliefKnockbackPacket());

                break;
        }
    }


    public static void setAirTime(int airTime){
        PapClientEvents.airTime = airTime;
    }
}

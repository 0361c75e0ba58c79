/*
 * Polls the Sans controls once per client tick and turns fresh presses into server packets. Each
 * input keeps a flag holding its state from the prior tick, and a packet goes out only on the tick
 * that state flips, so holding a key sends once. Most inputs are read as raw GLFW state rather
 * than through key mappings. The shift plus mouse paths pick a target with getLookingEntity and
 * send its entity id.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.BlasterPacket;
import com.yourname.yourmod.network.BlinkPacket;
import com.yourname.yourmod.network.BonePacket;
import com.yourname.yourmod.network.GasterHandPacket;
import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.SansEffectPacket;
import com.yourname.yourmod.network.TelekinesisPacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class ClientEvents {
    private static boolean rightDownLast = false;
    private static boolean leftDownLast = false;
    private static boolean gasterHandLast = false;
    private static boolean blinkLast = false;
    private static boolean boneLast = false;

    /**
     * Unlike the private flags, this one is package-visible; it holds the blaster result from the
     * previous tick.
     */
    static boolean blasterLast = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // An open screen (chat, a menu) takes the keys and clicks polled below
        if (player == null || mc.f_91073_ == null || mc.f_91080_ != null) return;

        // only enable these controls for the player picked as Sans
        String role = StaminaHUD.CLIENT_ROLE.getOrDefault(player.m_20148_(), "none");
        if (!"sans".equalsIgnoreCase(role)) return;

        // Window handle for direct GLFW polling; X and R below are fixed physical keys, so
        // remapping controls in the options does not move them.
        long window = mc.m_91268_().m_85439_();
        boolean shift = player.m_6144_();
        boolean right = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
        boolean left = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // Blink on X
        boolean blink = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_X) == GLFW.GLFW_PRESS;
        if (blink && !blinkLast) ModNetwork.CHANNEL.sendToServer(new BlinkPacket());
        blinkLast = blink;

        boolean bone = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_R) == GLFW.GLFW_PRESS;
        if (bone && !boneLast) ModNetwork.CHANNEL.sendToServer(new BonePacket());
        boneLast = bone;

        boolean blasterPressed = false;
        if (Keybinds.BLASTER_KEY != null) {
            // consumeClick is true only on a tick that takes a queued click, so together with
            // blasterLast, clicks taken on two back-to-back ticks send only the first.
            blasterPressed = Keybinds.BLASTER_KEY.m_90859_();
        }

        if (blasterPressed && !blasterLast) {
            ModNetwork.CHANNEL.sendToServer(new BlasterPacket());
        }

        boolean gasterHand = Keybinds.TELE_GRAB.m_90857_();
        UUID id = player.m_20148_();
        int phase = Stats.getSansPhase(id);

        // gasterHandLast is updated below whatever the phase, so a key held while the phase turns
        // 3 fires only after release and a fresh press.
        if (gasterHand && !gasterHandLast && phase == 3) {
            ModNetwork.CHANNEL.sendToServer(new GasterHandPacket());
        }
        gasterHandLast = gasterHand;

        blasterLast = blasterPressed;

        // Telekinesis
        if (shift && right && !rightDownLast) {
            Entity target = getLookingEntity(player, 5.0);
            if (target != null) ModNetwork.CHANNEL.sendToServer(new TelekinesisPacket(target.m_19879_(), true));
        }
        // Releasing right click sends the drop packet whether or not a grab was sent, and shift is
        // not needed here.
        if (!right && rightDownLast) ModNetwork.CHANNEL.sendToServer(new TelekinesisPacket(-1, false));

        // Effects on the looked-at entity (shown client-side at once; the server applies them)
        if (shift && left && !leftDownLast) {
            Entity target = getLookingEntity(player, 20.0);
            if (target instanceof LivingEntity le) {
                ModNetwork.CHANNEL.sendToServer(new SansEffectPacket(le.m_19879_()));
                // 20*120 is 2400 ticks, two minutes at 20 ticks per second; amplifier 3 shows as
                // level IV and 0 as level I.
                le.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20*120, 3, false, false));
                le.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20*120, 0, false, false));
            }
        }

        // These are updated after both mouse checks so each one compares against the prior tick.
        // The early returns above leave them unchanged, so if right click is let go while a screen
        // is open, the release packet goes out on the first tick after the screen closes.
        rightDownLast = right;
        leftDownLast = left;
    }

    /**
     * Box query, not a ray test. Entities inside a box built from the player's box and `look`,
     * grown by 1.0, are candidates, and the one at the smallest squared distance wins, even if it
     * sits off the view line. Returns null when none match.
     */
    private static Entity getLookingEntity(LocalPlayer player, double range) {
        Vec3 look = player.m_20154_().m_82490_(range);
        AABB box = player.m_20191_().m_82369_(look).m_82400_(1.0);
        return player.m_9236_().m_6443_(Entity.class, box, e -> e != player && e.m_6084_())
                .stream().min((a,b) -> Double.compare(a.m_20280_(player), b.m_20280_(player))).orElse(null);
    }
}

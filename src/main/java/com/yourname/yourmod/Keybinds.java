/*
 * Declares six client-side key mappings in one shared category and registers them on the mod event
 * bus during RegisterKeyMappingsEvent, which must happen before any code polls them. The first
 * constructor argument is the mapping's name; MettatonClientEvents polls BONE_KEY (named
 * "primary", default R) and TELE_GRAB (named "secondary", default V).
 */
package com.yourname.yourmod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD) public class Keybinds {

    public static final KeyMapping MEGALOVANIA_KEY = new KeyMapping("moosic", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.yourmod");
    public static final KeyMapping TELE_GRAB = new KeyMapping("secondary", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, "key.categories.yourmod");
    public static final KeyMapping TELE_SLAM = new KeyMapping("UNUSED", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "key.categories.yourmod");
    public static final KeyMapping BLINK_KEY = new KeyMapping("Utility", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, "key.categories.yourmod");
    public static final KeyMapping BONE_KEY = new KeyMapping("primary", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, "key.categories.yourmod");
    public static final KeyMapping BLASTER_KEY = new KeyMapping("third move", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, "key.categories.yourmod");

    /**
     * Every mapping declared above has to be passed to event.register here; a field left out is
     * never registered.
     */
    @SubscribeEvent public static void register(RegisterKeyMappingsEvent event) {
        event.register(MEGALOVANIA_KEY);
        event.register(TELE_GRAB); event.register(TELE_SLAM);
        event.register(BLINK_KEY); event.register(BONE_KEY); event.register(BLASTER_KEY);
    }
}

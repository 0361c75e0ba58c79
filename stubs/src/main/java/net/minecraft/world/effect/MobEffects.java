// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

/**
 * Holds only sixteen of the game's effects; the game's MobEffects also defines others, such as
 * INVISIBILITY.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("MOVEMENT_SPEED");
    public static final MobEffect f_19597_ = new MobEffect("MOVEMENT_SLOWDOWN");
    public static final MobEffect f_19599_ = new MobEffect("DIG_SLOWDOWN");
    public static final MobEffect f_19603_ = new MobEffect("JUMP");
    public static final MobEffect f_19604_ = new MobEffect("CONFUSION");
    public static final MobEffect f_19605_ = new MobEffect("REGENERATION");
    public static final MobEffect f_19606_ = new MobEffect("DAMAGE_RESISTANCE");
    public static final MobEffect f_19607_ = new MobEffect("FIRE_RESISTANCE");
    public static final MobEffect f_19610_ = new MobEffect("BLINDNESS");
    public static final MobEffect f_19611_ = new MobEffect("NIGHT_VISION");
    public static final MobEffect f_19612_ = new MobEffect("HUNGER");
    public static final MobEffect f_19613_ = new MobEffect("WEAKNESS");
    public static final MobEffect f_19614_ = new MobEffect("POISON");
    public static final MobEffect f_19618_ = new MobEffect("SATURATION");
    public static final MobEffect f_19620_ = new MobEffect("LEVITATION");
    public static final MobEffect f_19591_ = new MobEffect("SLOW_FALLING");
}

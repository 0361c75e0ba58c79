// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("MAX_HEALTH", 20.0);
    public static final Attribute MAX_HEALTH = f_22276_;
    public static final Attribute f_22278_ = new Attribute("KNOCKBACK_RESISTANCE", 0.0);
    public static final Attribute KNOCKBACK_RESISTANCE = f_22278_;
    /**
     * The game's default is 0.7; players base 0.1.
     */
    public static final Attribute MOVEMENT_SPEED = new Attribute("MOVEMENT_SPEED", 0.1);
    public static final Attribute ATTACK_SPEED = new Attribute("ATTACK_SPEED", 4.0);
}

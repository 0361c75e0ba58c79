// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import standin.Body;
import standin.Game;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    protected LivingEntity(EntityType<?> type, Level level, Body body) { super(type, level, body); }

    public float m_21223_() { return body.health; }
    public float getHealth() { return m_21223_(); }
    public void m_21153_(float health) { body.health = Math.max(0, Math.min(m_21233_(), health)); }
    public void setHealth(float health) { m_21153_(health); }
    public void heal(float amount) { m_21153_(body.health + amount); }
    public float m_21233_() { return (float) body.attributes.get(Attributes.MAX_HEALTH).getValue(); }
    public AttributeInstance m_21051_(Attribute attribute) { return body.attributes.get(attribute); }
    public AttributeInstance getAttribute(Attribute attribute) { return m_21051_(attribute); }

    /**
     * An effect replaces any of the same kind outright here; the game merges it with the one
     * present, keeping the stronger or longer.
     */
    public boolean m_7292_(MobEffectInstance effect) { body.effects.put(effect.getEffect(), effect); return true; }
    public boolean m_21195_(MobEffect effect) { return body.effects.remove(effect) != null; }
    public ItemStack m_21205_() { return body.items.get(0); }
    public ItemStack m_21120_(InteractionHand hand) { return m_21205_(); }

    @Override public boolean m_6084_() { return super.m_6084_() && body.health > 0; }

    /** Posts LivingHurtEvent, lowers health, and at 0 posts LivingDeathEvent. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (Game.FORGE.post(hurt)) return false;
        m_21153_(body.health - hurt.getAmount());
        Game.say(m_7755_().getString() + " hurt " + hurt.getAmount() + " (" + source + "), health " + body.health + "/" + m_21233_());
        if (body.health <= 0 && !Game.FORGE.post(new LivingDeathEvent(this, source))) {
            Game.say(m_7755_().getString() + " died");
            // A player is brought back to full health at once here; in the game a dead player
            // stays dead until it respawns.
            if (this instanceof Player) m_21153_(m_21233_());
            else m_146870_();
        }
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        double drag = body.onGround ? 0.6 : 0.91;
        body.motion = new net.minecraft.world.phys.Vec3(body.motion.x * drag, body.motion.f_82480_, body.motion.z * drag);
        body.effects.values().removeIf(e -> !e.tick());
    }
}

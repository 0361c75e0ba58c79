// The state of one creature in the host: a LocalPlayer shares its ServerPlayer's body.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class Body {
    public UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public Vec3 motion = Vec3.ZERO;
    public float yRot, xRot;
    public boolean onGround, shift, sprint, water;
    public float health = 20;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    public final List<ItemStack> items = new ArrayList<>();
    public final ItemCooldowns cooldowns = new ItemCooldowns();

    public Body() {
        for (Attribute a : List.of(Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.ATTACK_SPEED, Attributes.KNOCKBACK_RESISTANCE))
            attributes.put(a, new AttributeInstance(a));
        for (int i = 0; i < 36; i++) items.add(ItemStack.f_41583_);
    }
}

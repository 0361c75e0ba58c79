// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double base;

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; this.base = attribute.defaultValue; }

    public void m_22100_(double value) { base = value; }
    public void setBaseValue(double value) { m_22100_(value); }
    /**
     * No modifiers exist here, so the value is always the base.
     */
    public double getValue() { return base; }

    @Override public String toString() { return attribute + " " + base; }
}

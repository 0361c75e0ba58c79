// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123766_ = new ParticleOptions() {
        @Override public String toString() { return "SWEEP_ATTACK"; }
    };
}

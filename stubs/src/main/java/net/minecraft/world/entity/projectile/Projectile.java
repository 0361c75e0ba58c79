// Stand-in for Minecraft's Projectile: flies by its motion and meets the first living entity in
// its path other than its owner, or a solid block.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import standin.Game;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<?> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) { this.owner = owner; }
    public Entity m_19749_() { return owner; }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult hit) m_5790_(hit);
        else if (result.m_6662_() == HitResult.Type.BLOCK) hitBlock();
    }

    protected void m_5790_(EntityHitResult result) {}
    protected void hitBlock() {}

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    /** Moves one step along the motion, stopping at whatever it meets first. */
    protected void fly() {
        Vec3 from = m_20182_(), motion = m_20184_(), to = from.m_82549_(motion);
        if (motion.m_82556_() < 1.0E-7) return;
        double best = Double.MAX_VALUE;
        Entity target = null;
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82369_(motion).m_82400_(1), e -> e != owner)) {
            var at = e.m_20191_().m_82400_(0.3).clip(from, to);
            if (at.isPresent() && at.get().m_82554_(from) < best) { best = at.get().m_82554_(from); target = e; }
        }
        // Blocks are found by testing points spaced a tenth of a block apart, e.g. 25 points for a
        // motion of length 2.5, rather than by the game's exact ray clip.
        int steps = (int) Math.max(1, Math.ceil(Math.sqrt(motion.m_82556_()) * 10));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.m_82549_(motion.m_82490_((double) i / steps));
            if (p.m_82554_(from) >= best) break;
            if (Game.worldOf(m_9236_()).solid((int) Math.floor(p.x), (int) Math.floor(p.f_82480_), (int) Math.floor(p.z))) {
                m_6034_(p.x, p.f_82480_, p.z);
                m_6532_(new HitResult(HitResult.Type.BLOCK));
                return;
            }
        }
        if (target != null) {
            m_6532_(new EntityHitResult(target));
            if (!m_6084_()) return;
        }
        m_6034_(to.x, to.f_82480_, to.z);
    }
}

// Stand-in for Minecraft's SmallFireball: sets what it meets on fire and is gone on any hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(null, level);
        width = height = 0.3125f;
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_());
        m_20256_(new Vec3(dx, dy, dz).m_82541_().m_82490_(0.1));
    }

    @Override
    public void m_8119_() {
        baseTick();
        fly();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Only sets fire here; the game's small fireball also deals 5 damage.
        result.m_82443_().m_20254_(5);
        m_146870_();
    }

    @Override protected void hitBlock() { m_146870_(); }
}

// Stand-in for Minecraft's AbstractArrow: hurts what it meets by its base damage, lies in the
// ground after meeting a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED }

    public Pickup f_36705_ = Pickup.DISALLOWED;
    protected boolean f_36703_;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        width = height = 0.5f;
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    public void m_36781_(double damage) { baseDamage = damage; }
    /**
     * The crit flag is ignored here; in the game a crit arrow adds extra random damage.
     */
    public void m_36762_(boolean crit) {}
    protected abstract ItemStack m_7941_();
    protected float m_6882_() { return 0.6f; }

    @Override
    public void m_8119_() {
        baseTick();
        if (f_36703_) return;
        fly();
        if (!isNoGravity()) m_20256_(m_20184_().m_82520_(0, -0.05, 0));
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Damage is the base damage alone here; the game scales it by the arrow's speed and rounds
        // up.
        if (result.m_82443_() instanceof LivingEntity target) target.m_6469_(new DamageSource("arrow", m_19749_()), (float) baseDamage);
        m_146870_();
    }

    @Override
    protected void hitBlock() {
        f_36703_ = true;
        m_20256_(Vec3.f_82478_);
    }
}

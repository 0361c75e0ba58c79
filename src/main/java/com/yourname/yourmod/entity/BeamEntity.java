/*
 * Performs a one-time line hit. The first m_8119_ call that gets past the m_9236_().f_46443_ guard
 * damages each LivingEntity whose m_20191_() box is crossed by the segment from m_20182_() to
 * LENGTH along m_20154_(). It skips the entity whose UUID equals ownerUUID. Later, once f_19797_
 * is at least 20, it calls m_146870_. setOwner has to run before that first step for the owner to
 * be excluded and credited; GasterBlasterEntity and BeamPacket both call it before m_7967_.
 */
package com.yourname.yourmod.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Straight beam along its facing: on its first server tick it hurts every living entity in line
 * within 30 blocks, except its owner, then it lasts until 20 ticks.
 */
public class BeamEntity extends Entity {
    /**
     * Scales m_20154_() through m_82490_, and m_82549_ offsets start by the result to give the
     * segment's end.
     */
    private static final double LENGTH = 30.0;
    /**
     * Every target gets this same amount, whatever its distance along the segment.
     */
    private static final float DAMAGE = 10.0f;

    /**
     * Stays null until setOwner runs. With null, the damage source is the generic one and no
     * entity is excluded, because UUID.equals(null) is false for every entity.
     */
    private UUID ownerUUID;
    /**
     * Set before the loop so the hit runs on a single step, while the entity itself lingers until
     * f_19797_ reaches 20.
     */
    private boolean fired = false;

    public BeamEntity(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    public void setOwner(UUID id) {
        this.ownerUUID = id;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Returning here skips both the hit and the m_146870_ call wherever f_46443_ is true, so
        // only the other side damages and removes.
        if (this.m_9236_().f_46443_) return;

        if (!fired) {
            fired = true;

            Vec3 start = this.m_20182_();
            Vec3 end = start.m_82549_(this.m_20154_().m_82490_(LENGTH));

            // A player attack while the owner is online here, otherwise generic damage
            Player owner = ownerUUID == null ? null : this.m_9236_().m_46003_(ownerUUID);
            DamageSource source = owner != null
                    ? this.m_269291_().m_269075_(owner)
                    : this.m_269291_().m_269264_();

            // The AABB from start to end is only a coarse prefilter. For a diagonal beam it is far
            // wider than the line, so the predicate also needs the segment to clip the entity's
            // own box, which makes clip return a non-empty Optional.
            for (LivingEntity target : this.m_9236_().m_6443_(
                    LivingEntity.class,
                    new AABB(start, end),
                    e -> !e.m_20148_().equals(ownerUUID) && e.m_20191_().clip(start, end).isPresent()
            )) {
                // The boolean returned by m_6469_ is ignored, and because fired is already true a
                // refused hit is never tried again.
                target.m_6469_(source, DAMAGE);
            }
        }

        // Checked on every step after the hit block, including the step that fired.
        if (this.f_19797_ >= 20) {
            this.m_146870_();
        }
    }

    @Override protected void m_8097_() {}

    @Override protected void m_7378_(CompoundTag tag) {}

    @Override protected void m_7380_(CompoundTag tag) {}

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's NetworkHooks builds the spawn packet for this custom entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}

/*
 * Delayed launcher that does nothing while f_19797_ is below 20. Where m_9236_().f_46443_ is
 * false, it then builds a BeamEntity from ModEntities.BEAM, copies ownerUUID, position and both
 * angles onto it, adds it with m_7967_ and calls m_146870_ on itself. BlasterPacket creates it and
 * calls setOwner before adding it to the level.
 */
package com.yourname.yourmod.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * Floating blaster head that fires one BeamEntity along its facing 20 ticks after it appears, then
 * disappears.
 */
public class GasterBlasterEntity extends Entity {
    /**
     * Handed unchanged to the beam; if it is still null, the beam deals generic damage and
     * excludes nobody.
     */
    private UUID ownerUUID;

    public GasterBlasterEntity(EntityType<? extends Entity> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    public void setOwner(UUID id) {
        this.ownerUUID = id;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) return;

        // The beam is added to the level before m_146870_ runs, both in the same step.
        if (this.f_19797_ >= 20) {
            // The beam takes over the blaster's place, facing and owner
            BeamEntity beam = new BeamEntity(ModEntities.BEAM.get(), this.m_9236_());
            beam.setOwner(ownerUUID);
            // Takes m_20186_ of the blaster, so the beam starts at whatever raised height
            // BlasterPacket gave the blaster, not at the sender.
            beam.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            beam.m_146922_(this.m_146908_());
            beam.m_146926_(this.m_146909_());
            this.m_9236_().m_7967_(beam);

            this.m_146870_();
        }
    }

    @Override protected void m_8097_() {}

    @Override protected void m_7378_(CompoundTag tag) {}

    @Override protected void m_7380_(CompoundTag tag) {}

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}

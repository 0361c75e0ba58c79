/*
 * A short-lived entity that, on the server, is placed each tick at a point beside its owning
 * player while a lifetime counts down. The owner is kept as a UUID and looked up again every tick.
 * Life, side offset and owner are written to and read back from saved data. The spin angle is
 * advanced only on the server and exposed through getVisualRotation.
 */
package com.yourname.yourmod.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class GasterHandEntity extends Entity {
    /**
     * Lifetime in ticks; at 20 ticks per second, 40 is two seconds.
     */
    private int life = 40;
    private UUID ownerUUID;
    /**
     * Distance along the computed right-hand axis; a negative value puts the hand on the other
     * side.
     */
    private double sideOffset = 0.0;
    private float rotation = 0f;

    public GasterHandEntity(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    public void setOwner(UUID id) {
        this.ownerUUID = id;
    }

    public void setSideOffset(double offset) {
        this.sideOffset = offset;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            if (ownerUUID != null) {
                // If the owner is not found in this level, the hand stays where it is but still
                // ages out below.
                Player player = this.m_9236_().m_46003_(ownerUUID);
                if (player != null) {

                    Vec3 look = player.m_20154_().m_82541_();
                    // Crossing the look vector with world up gives a horizontal side vector. When
                    // the look vector is vertical, that cross product has zero length.
                    Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();

                    // Anchored half the player's height above their position, before the side
                    // offset is added.
                    Vec3 base = player.m_20182_().m_82520_(0, player.m_20206_() * 0.5, 0);
                    Vec3 offsetPos = base.m_82549_(right.m_82490_(sideOffset));

                    this.m_6034_(offsetPos.f_82479_, offsetPos.f_82480_, offsetPos.f_82481_);
                    // Velocity is zeroed so leftover motion does not move the hand away from the
                    // position set each tick.
                    this.m_20256_(Vec3.f_82478_);

                    // Constant spin
                    this.rotation += 25f; // degrees per tick
                    // Wraps the angle once it passes 360; for example, 350 + 25 = 375 becomes 15.
                    if (this.rotation > 360f) this.rotation -= 360f;
                }
            }

            // Counts down only on the server; starting from 40, the hand is removed on the 40th
            // server tick.
            if (--life <= 0) {
                this.m_146870_();
            }
        }

        this.m_20242_(true);
    }

    public float getVisualRotation() {
        return this.rotation;
    }

    @Override protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Missing keys fall back to 40 and 0. With no owner stored, ownerUUID stays null and the
        // hand never follows anyone.
        this.life = tag.m_128441_("Life") ? tag.m_128451_("Life") : 40;
        this.sideOffset = tag.m_128441_("Side") ? tag.m_128459_("Side") : 0;
        if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Life", this.life);
        tag.m_128347_("Side", this.sideOffset);
        if (this.ownerUUID != null) tag.m_128362_("Owner", this.ownerUUID);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}

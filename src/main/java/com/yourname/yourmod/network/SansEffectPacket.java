/*
 * The client sends only an entity id as an int. The server resolves it with m_6815_ in the
 * sender's own level and applies two MobEffectInstances, but only when the result is a
 * LivingEntity and the sender's role is "sans". No stamina is spent here.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * A Sans's shift + left click: the looked-at entity's jump boost and slow falling, applied by the
 * server.
 */
public class SansEffectPacket {

    private final int entityId;

    public SansEffectPacket(int entityId) {
        this.entityId = entityId;
    }

    /**
     * One int each way; decode reads it back exactly as written.
     */
    public static void encode(SansEffectPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static SansEffectPacket decode(FriendlyByteBuf buf) {
        return new SansEffectPacket(buf.readInt());
    }

    public static void handle(SansEffectPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            if (!"sans".equals(Stats.getRole(sp.m_20148_()))) return;

            // An unknown id yields null and a non-living entity fails the pattern, so in both
            // cases nothing happens.
            if (sp.m_9236_().m_6815_(msg.entityId) instanceof LivingEntity le) {
                // Duration 20*120 = 2400 ticks at amplifier 3; the two false arguments are the
                // ambient and visible flags.
                le.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20*120, 3, false, false));
                // Same 2400-tick duration at amplifier 0, the lowest level.
                le.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20*120, 0, false, false));
            }
        });

        ctx.get().setPacketHandled(true);
    }
}

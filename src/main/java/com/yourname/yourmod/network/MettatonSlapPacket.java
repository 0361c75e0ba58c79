/*
 * Runs a client's slap request on the server. The packet carries no data, so encode writes nothing
 * and decode builds an empty instance. The handler is queued onto the main thread with
 * enqueueWork. It checks the sender's role and stamina through Stats and takes 10 stamina. It then
 * hits the first other LivingEntity found in a box around the sender for 10 damage, pushes it away
 * and plays ModSounds.METTATON_CRASH at the sender's coordinates.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.ModSounds;
import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class MettatonSlapPacket {

    public static void encode(MettatonSlapPacket msg, FriendlyByteBuf buf) {}

    public static MettatonSlapPacket decode(FriendlyByteBuf buf) {
        return new MettatonSlapPacket();
    }

    public static void handle(MettatonSlapPacket msg, Supplier<NetworkEvent.Context> ctx) {

        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {

            ServerPlayer player = context.getSender();

            if (player == null) return;

            // only mettaton
            if (!"mettaton".equals(Stats.getRole(player.m_20148_()))) return;

            // stamina cost
            if (Stats.getStamina(player.m_20148_()) < 10) return;

            // Stamina is taken before the target search, so a request with no other living entity
            // in range still costs 10.
            Stats.useStamina(player.m_20148_(), 10);

            // find target
            LivingEntity target = null;

            // The sender lies inside its own box and comes back in this list, which is why the
            // check below skips it; the first other entity in list order becomes the target.
            for (LivingEntity e :
                    player.m_9236_().m_45976_(
                            LivingEntity.class,
                            player.m_20191_().m_82400_(3)
                    )
            ) {

                if (e != player) {
                    target = e;
                    break;
                }
            }

            if (target == null) return;

            // damage
            target.m_6469_(
                    player.m_269291_().m_269075_(player),
                    10F
            );

            // knockback
            Vec3 dir = target.m_20182_()
                    .m_82546_(player.m_20182_())
                    .m_82541_();

            // Only the x and z parts of dir are used, each scaled by 1.2, while the second
            // argument is a fixed 0.35 whatever dir's y part is.
            target.m_5997_(
                    dir.f_82479_ * 1.2,
                    0.35,
                    dir.f_82481_ * 1.2
            );

            // sound
            player.m_9236_().m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    ModSounds.METTATON_CRASH.get(),
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );

        });

        // This runs right after queueing, before the queued work, so the early returns above never
        // change whether the packet counts as handled.
        context.setPacketHandled(true);
    }
}

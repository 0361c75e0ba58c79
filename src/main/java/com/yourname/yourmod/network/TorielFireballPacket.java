/*
 * Handles an empty request from the client on the server side. A player with the "asgore" role who
 * passes an 18-point stamina check fires a sideways row of nine small fireballs along their view.
 * Every living entity within 20 blocks that has less than 2 health is then raised to exactly 2.
 * Encoding writes nothing, so aim and position come only from the sender.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class TorielFireballPacket {

    public TorielFireballPacket() {}

    public static void encode(TorielFireballPacket msg, FriendlyByteBuf buf) {}

    public static TorielFireballPacket decode(FriendlyByteBuf buf) {
        return new TorielFireballPacket();
    }

    public static void handle(TorielFireballPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Only the "asgore" role can use
            if (!Stats.hasRole(player.m_20148_(), "asgore")) return;

            if (!Stats.useStamina(player.m_20148_(), 18)) return;

            // ---- FIREBALL SPREAD ----
            Vec3 look = player.m_20154_().m_82541_();
            // Crossing the look vector with world up gives a horizontal unit vector perpendicular
            // to the aim, which spaces the row.
            Vec3 side = look.m_82537_(new Vec3(0,1,0)).m_82541_();

            int count = 9;
            // count/2 is 4 by integer division, so i runs from -4 to 4. That gives nine fireballs,
            // offset sideways from -2.2 to +2.2 blocks in steps of 0.55.
            for (int i = -count/2; i <= count/2; i++) {

                Vec3 offset = side.m_82490_(i * 0.55);

                SmallFireball fb = new SmallFireball(
                        player.m_9236_(),
                        player,
                        look.f_82479_, look.f_82480_, look.f_82481_
                );

                // Each fireball starts 1.5 above the feet, shifted only in x and z. Its velocity
                // is then overwritten with the look vector times 1.6, so all nine fly parallel.
                fb.m_6034_(
                        player.m_20185_() + offset.f_82479_,
                        player.m_20186_() + 1.5,
                        player.m_20189_() + offset.f_82481_
                );

                fb.m_20256_(look.m_82490_(1.6));
                player.m_9236_().m_7967_(fb);
            }

            // ---- KEEP NEARBY ENTITIES ALIVE ----
            player.m_9236_().m_45933_(player,
                    player.m_20191_().m_82400_(20))
                    .forEach(e -> {
                        if (e instanceof LivingEntity living) {
                            // This runs once, when the packet is handled, so it only lifts health
                            // that is already under 2 at that moment.
                            float hp = living.m_21223_();
                            if (hp < 2.0F) {
                                living.m_21153_(2.0F); // survive at 1 heart
                            }
                        }
                    });

        });

        ctx.get().setPacketHandled(true);
    }
}

/*
 * Queued handler for an empty message: a sender with the "asgore" role can spend 20 stamina to
 * launch 25 small fireballs in a grid facing the look direction. The role is checked before
 * stamina, so a sender without the role is never charged. Each fireball carries a damage value
 * scaled by the level from `KR.getLV` in its persistent data. Its `m_20254_` value comes from the
 * same level. The packet is marked handled right after the work is queued.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class AsgoreFirePacket {

    /**
     * The message has no fields, so encoding writes nothing and decoding just builds a new
     * instance.
     */
    public static void encode(AsgoreFirePacket msg, FriendlyByteBuf buf) {}

    public static AsgoreFirePacket decode(FriendlyByteBuf buf) {
        return new AsgoreFirePacket();
    }

    public static void handle(AsgoreFirePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {

            ServerPlayer player = ctx.get().getSender();
            // Without a sender player there is nobody to check or charge, so nothing happens.
            if (player == null) return;

            // Role check
            if (!Stats.hasRole(player.m_20148_(), "asgore")) return;

            // Stamina cost
            if (!Stats.useStamina(player.m_20148_(), 20)) return;

            Vec3 look = player.m_20154_().m_82541_();
            // The side axis is the cross product of look and world up, normalised; columns of the
            // grid are laid out along it.
            Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();

            int lv = KR.getLV(player);

            // 5x5 grid of fireballs spread to the sides and vertically
            for (int x = -2; x <= 2; x++) {
                for (int y = -2; y <= 2; y++) {

                    // x from -2 to 2 times 0.7 gives side offsets from -1.4 to 1.4; y times 0.5
                    // gives -1.0 to 1.0 vertically, around a point 1.5 above the player's Y.
                    Vec3 offset = right.m_82490_(x * 0.7)
                            .m_82549_(new Vec3(0, 1, 0).m_82490_(y * 0.5));

                    SmallFireball fireball = new SmallFireball(
                            player.m_9236_(),
                            player,
                            look.f_82479_,
                            look.f_82480_,
                            look.f_82481_
                    );

                    fireball.m_6034_(
                            player.m_20185_() + offset.f_82479_,
                            player.m_20186_() + 1.5 + offset.f_82480_,
                            player.m_20189_() + offset.f_82481_
                    );

                    // Every fireball gets the same velocity, look × 1.4, so the grid keeps its
                    // shape in flight.
                    fireball.m_20334_(
                            look.m_82490_(1.4).f_82479_,
                            look.m_82490_(1.4).f_82480_,
                            look.m_82490_(1.4).f_82481_
                    );

                    float baseDamage = 5.0f;  // Asgore's basic fireball power
                    // Damage = max(1, 5 × lv − 7); e.g. lv 3 gives 8, while lv 1 gives −2 and is
                    // clamped to 1.
                    float damage = Math.max(1, baseDamage * lv - 7.0f);

                    // Clamped to at least 1, so a level of 0 or below still passes 1.
                    fireball.m_20254_(Math.max(1, lv)); // used for burning effect
                    // The damage is only stored here; whatever applies it must read the exact key
                    // "asgoreDamage".
                    fireball.getPersistentData().m_128350_("asgoreDamage", damage);

                    player.m_9236_().m_7967_(fireball);
                }
            }
        });

        ctx.get().setPacketHandled(true);
    }
}

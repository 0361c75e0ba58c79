/*
 * Queued handler for an empty message: a sender with the "gaster" role, or with the "sans" role
 * and sans phase 3, spends 5 stamina on the attack. It first sends the sender a chat message. Two
 * hand entities then spawn 1.5 blocks along the look from a point raised by `m_20192_`, at 0.6 to
 * each side. Each hand point fires eight glowing projectiles with small random spread, sixteen in
 * total. Each projectile is named with a random entry of GLYPHS.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.GasterHandEntity;
import com.yourname.yourmod.entity.ModEntities;
import com.yourname.yourmod.entity.WingdingArrowEntity;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class GasterHandPacket {

    /**
     * Projectile names; `randomGlyph` picks by a random index, so adding an entry widens the
     * choice with no other change.
     */
    private static final String[] GLYPHS = {
            "\u261f\ufe0e", "\u261d\ufe0e", "\u270c\ufe0e", "\ud83d\udca3\ufe0e",
            "\u261c\ufe0e", "\u2620\ufe0e", "\ud83d\udca7\ufe0e"
    };

    public static void encode(GasterHandPacket msg, FriendlyByteBuf buf) {}

    public static GasterHandPacket decode(FriendlyByteBuf buf) {
        return new GasterHandPacket();
    }

    public static void handle(GasterHandPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            UUID uuid = player.m_20148_();

            // --- Role check ---
            boolean gaster = "gaster".equalsIgnoreCase(Stats.getRole(uuid));

            // --- Phase check (Phase 3 required of a Sans) ---
            int phase = Stats.getSansPhase(uuid);
            // Role comparisons here ignore case. The sans phase is read for every sender, but it
            // only matters when the role is not gaster.
            if (!gaster && !("sans".equalsIgnoreCase(Stats.getRole(uuid)) && phase == 3)) return;

            // --- Stamina check ---
            if (!Stats.useStamina(uuid, 5)) return;

            // --- Activation message ---
            player.m_213846_(Component.m_237113_("\u00a78[WINGDINGS ACTIVATED]"));

            Vec3 look = player.m_20154_().m_82541_();
            // The side axis is look × world up, normalised; the hands sit at −0.6 and +0.6 along
            // it.
            Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();

            // The origin is the feet position raised by `m_20192_`, then moved 1.5 along the
            // normalised look.
            Vec3 origin = player.m_20182_().m_82520_(
                    0,
                    player.m_20192_(),
                    0
            ).m_82549_(look.m_82490_(1.5));

            // --- Left + Right hands ---
            Vec3 leftHand = origin.m_82549_(right.m_82490_(-0.6));
            Vec3 rightHand = origin.m_82549_(right.m_82490_(0.6));

            // Spawn visual hands
            spawnHand(player, leftHand, -0.6);
            spawnHand(player, rightHand, 0.6);

            // Shoot glyph shotgun attacks
            shootWingdings(player, leftHand, look);
            shootWingdings(player, rightHand, look);
        });

        ctx.get().setPacketHandled(true);
    }

    /**
     * Creates one hand entity owned by the player's UUID at pos; side (−0.6 or 0.6) is passed on
     * to the entity.
     */
    private static void spawnHand(ServerPlayer player, Vec3 pos, double side) {
        GasterHandEntity hand = new GasterHandEntity(
                ModEntities.GASTER_HAND.get(),
                player.m_9236_()
        );

        hand.setOwner(player.m_20148_());
        hand.setSideOffset(side);
        hand.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);

        player.m_9236_().m_7967_(hand);
    }

    /**
     * Spawns eight projectiles at origin along dir, owned by the player.
     */
    private static void shootWingdings(ServerPlayer player, Vec3 origin, Vec3 dir) {
        for (int i = 0; i < 8; i++) {
            WingdingArrowEntity arrow = new WingdingArrowEntity(
                    ModEntities.WINGDING_ARROW.get(),
                    player.m_9236_()
            );

            arrow.m_5602_(player);

            arrow.m_20242_(true);
            arrow.m_20225_(true);
            arrow.m_36781_(6.0);

            // Spread
            Vec3 spread = new Vec3(
                    (player.m_217043_().m_188500_() - 0.5) * 0.15,
                    (player.m_217043_().m_188500_() - 0.5) * 0.15,
                    (player.m_217043_().m_188500_() - 0.5) * 0.15
            );

            // Each spread component lies in [−0.075, 0.075). It is added to the unit look,
            // renormalised, then scaled to speed 1.8, so shots deviate only slightly.
            Vec3 finalDir = dir.m_82549_(spread).m_82541_().m_82490_(1.8);

            arrow.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
            arrow.m_20256_(finalDir);

            // Random glyph as the arrow's name
            arrow.m_6593_(Component.m_237113_(randomGlyph(player)));

            // Make glow
            arrow.m_20340_(true);

            player.m_9236_().m_7967_(arrow);
        }
    }

    private static String randomGlyph(ServerPlayer player) {
        // The index is drawn from 0 up to GLYPHS.length − 1, covering every entry.
        return GLYPHS[player.m_217043_().m_188503_(GLYPHS.length)];
    }
}

/*
 * Starts and runs a timed effect, called uber, from a healer onto the player their heal beam
 * targets. The handler for the empty request takes the target from PacketHealBeam.HEAL_TARGET, or
 * the healer when there is none. It sets a duration from the target's role, records it in
 * UBER_TARGET and UBER_TIME, and broadcasts a PacketUberSync. tick must then be called for the
 * healer each server tick. It drains DT, counts the time down, applies the effects to both players
 * and raises their m_21223_ to half of m_21233_. It ends the uber when time or DT runs out or the
 * target is gone.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class PacketHealUber {

    // healer -> target
    public static final Map<UUID, UUID> UBER_TARGET = new HashMap<>();

    // healer -> time left
    public static final Map<UUID, Integer> UBER_TIME = new HashMap<>();

    // ================= CONFIG =================

    private static final int BASE_DURATION = 160; // 8 seconds normal
    /**
     * One full 160-tick uber drains 160 × 0.5 = 80 DT, and because DT must exceed 0.5 at each
     * check, it needs a starting DT above 80.
     */
    private static final double DT_DRAIN = 0.5;     // drain per tick

    // ================= PACKET =================

    public static void encode(PacketHealUber msg, FriendlyByteBuf buf) {}

    public static PacketHealUber decode(FriendlyByteBuf buf) {
        return new PacketHealUber();
    }

    public static void handle(PacketHealUber msg, Supplier<NetworkEvent.Context> ctx) {

        ctx.get().enqueueWork(() -> {

            ServerPlayer healer = ctx.get().getSender();
            if (healer == null) return;

            UUID healerId = healer.m_20148_();

            // target from heal beam
            UUID targetId = PacketHealBeam.HEAL_TARGET
                    .getOrDefault(healerId, healerId);

            // If no player with the stored UUID is in the healer's level, the uber falls back to
            // the healer, but the role bonus below is still read from targetId.
            Player target =
                    healer.m_284548_().m_46003_(targetId);

            if (target == null) target = healer;

            int duration = BASE_DURATION;

            // ================= SPECIAL ROLE BONUS =================

            String role = Stats.getRole(targetId);

            // "sans" replaces the base with 200, and papyrus or undyne reach the same value as 160
            // + 40 = 200. Any other role, including null, keeps 160.
            if ("sans".equals(role)) {
                duration = 200; // 10 sec
            }

            if ("papyrus".equals(role) || "undyne".equals(role)) {
                duration += 40; // +2 sec
            }

            // register uber
            UBER_TARGET.put(healerId, target.m_20148_());
            // put replaces any running uber of this healer, so a new request restarts the
            // countdown from the fresh duration.
            UBER_TIME.put(healerId, duration);


            // The type sent is the role looked up for targetId, which may differ from the player
            // chosen when the fallback to the healer applied.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.ALL.noArg(),
                    new PacketUberSync(
                            target.m_20148_(),
                            role
                    )
            );
        });

        ctx.get().setPacketHandled(true);
    }

    // ================= SERVER TICK =================

    public static void tick(ServerPlayer healer) {

        UUID id = healer.m_20148_();

        Integer time = UBER_TIME.get(id);
        UUID targetId = UBER_TARGET.get(id);

        // A healer with no running uber returns here, so tick does nothing for players who have
        // not started one.
        if (time == null || targetId == null) return;

        Player target =
                healer.m_284548_().m_46003_(targetId);

        if (target == null) {
            endUber(id);
            return;
        }

        // stop if no DT
        if (Stats.getDT(id) <= DT_DRAIN) {
            // DT is checked before draining, so 0.6 passes and drops to 0.1, and the next tick
            // ends here without going below 0.
            endUber(id);
            return;
        }

        // drain DT
        Stats.setDT(id, Stats.getDT(id) - DT_DRAIN);

        // A stored 160 reaches 0 on the 160th tick, which ends without applying effects, so
        // effects are applied on 159 ticks.
        time--;

        if (time <= 0) {
            endUber(id);
            return;
        }

        UBER_TIME.put(id, time);

        // ================= EFFECT =================

        applyUber(healer);
        applyUber(target);

        // prevent < 50%
        clampHP(healer);
        clampHP(target);
    }

    // ================= HELPERS =================

    private static void endUber(UUID healerId) {
        UBER_TARGET.remove(healerId);
        UBER_TIME.remove(healerId);
    }

    /**
     * Each effect lasts 10 ticks and is renewed every tick the uber runs, so all three fade within
     * 10 ticks after endUber. The amplifiers are 4, 0 and 1, and the two false arguments are the
     * ambient and particle flags.
     */
    private static void applyUber(Player p) {

        p.m_7292_(new MobEffectInstance(
                MobEffects.f_19606_,
                10,
                4,
                false,
                false
        ));

        p.m_7292_(new MobEffectInstance(
                MobEffects.f_19607_,
                10,
                0,
                false,
                false
        ));

        p.m_7292_(new MobEffectInstance(
                MobEffects.f_19605_,
                10,
                1,
                false,
                false
        ));
    }

    private static void clampHP(Player p) {
        // For example, an m_21233_ of 20 gives a floor of 10, so an m_21223_ of 6 is set to 10
        // while 14 is left alone.
        float min = p.m_21233_() * 0.5f;
        if (p.m_21223_() < min) {
            p.m_21153_(min);
        }
    }
}

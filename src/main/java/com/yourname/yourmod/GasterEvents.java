/*
 * Runs per-tick and damage logic for players whose Stats role is "gaster" in any letter case. Each
 * END tick it pins max health and health, toggles flags while sneakPressed is true and GasterStats
 * physicality is under 10, trades Stats stamina on tick intervals, and raises GasterStats void in
 * darkness with one-shot milestone messages. Hurt handling weighs Stats stamina against the
 * GasterStats phase threshold.
 */
package com.yourname.yourmod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod") public class GasterEvents {

    /**
     * add returns false for a UUID already present, so each milestone message goes to a UUID at
     * most once while these static sets live; nothing here removes entries.
     */
    private static final Set<UUID> VOID_10  = new HashSet<>();
    private static final Set<UUID> VOID_20  = new HashSet<>();
    private static final Set<UUID> VOID_30  = new HashSet<>();
    private static final Set<UUID> VOID_50  = new HashSet<>();
    private static final Set<UUID> VOID_100 = new HashSet<>();

    @SubscribeEvent public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        if (!"gaster".equalsIgnoreCase(Stats.getRole(player.m_20148_()))) return;

        AttributeInstance hpAttr = player.m_21051_(Attributes.f_22276_);
        // Both steps run on every qualifying tick, so the base stays 99.0 and any lost health is
        // back by the next tick.
        if (hpAttr != null) hpAttr.m_22100_(99.0);
        if (player.m_21223_() < player.m_21233_()) player.m_21153_(player.m_21233_());

        // Sneaking with low physicality makes Gaster intangible at a slow stamina cost
        boolean sneakPressed = player.m_6144_();
        int physicality = GasterStats.getPhysicality(player.m_20148_());
        // Physicality is read each tick, so once it reaches 10 the else branch runs even while
        // sneaking, clearing the flags and setting kb back to 0.0. While sneaking, at f_19797_
        // values that are multiples of 600 both the 200 and 300 gates pass, so the spend and the
        // regain cancel out.
        if (sneakPressed && physicality < 10) {
            player.m_6842_(true); player.f_19802_ = 0;
            AttributeInstance kb = player.m_21051_(Attributes.f_22278_); if (kb!=null) kb.m_22100_(1.0);
            player.f_19794_ = true;
            // This draws from Stats stamina, not GasterStats.STAMINA, at 1 point each time
            // tickCount is a multiple of 200.
            if (player.f_19797_ % 200 == 0) Stats.useStamina(player.m_20148_(), 1);
        } else {
            player.m_6842_(false);
            AttributeInstance kb = player.m_21051_(Attributes.f_22278_); if (kb!=null) kb.m_22100_(0.0);
            player.f_19794_ = false;
        }

        // Regains 1 point each time tickCount is a multiple of 300, whether or not the player is
        // sneaking.
        if (player.f_19797_ % 300 == 0) Stats.addStamina(player.m_20148_(), 1);

        int lightLevel = player.m_9236_().m_46803_(player.m_20183_());
        boolean noPlayersNearby = player.m_9236_().m_6443_(Player.class, new AABB(player.m_20183_()).m_82400_(50.0), p -> p != player).isEmpty();
        // All three checks must pass on the same tick, giving at most one void point per 100
        // ticks; reaching the cap of 100 needs 100 such ticks.
        if (lightLevel < 7 && noPlayersNearby && player.f_19797_ % 100 == 0) {
            UUID uuid = player.m_20148_();
            GasterStats.addVoid(uuid, 1);
            int voidVal = GasterStats.getVoid(uuid);
            // With MAX_VOID at 100 the percentage equals the raw value, e.g. 50 gives 50f / 100 *
            // 100 = 50. The checks are independent, so a value already raised by setVoid can send
            // several messages in one call.
            int voidPct = (int)((float)voidVal / GasterStats.MAX_VOID * 100);
            if (voidPct >= 10 && VOID_10.add(uuid))   player.m_5661_(Component.m_237113_("§7The darkness is growing"), true);
            if (voidPct >= 20 && VOID_20.add(uuid))   player.m_5661_(Component.m_237113_("§7The shadows cutting deeper"), true);
            if (voidPct >= 30 && VOID_30.add(uuid))   player.m_5661_(Component.m_237113_("§5Darker yet darker"), true);
            if (voidPct >= 50 && VOID_50.add(uuid))   player.m_5661_(Component.m_237113_("§cHalfway through"), true);
            if (voidPct >= 100 && VOID_100.add(uuid))  player.m_5661_(Component.m_237113_("§4Time to show why this experiment is interesting"), true);
        }
    }

    @SubscribeEvent public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        UUID uuid = player.m_20148_();
        if (!"gaster".equalsIgnoreCase(Stats.getRole(uuid))) return;
        if (player.m_9236_().f_46443_) return;
        int stamina = Stats.getStamina(uuid);
        int phase = GasterStats.getPhase(uuid);
        int threshold = GasterStats.getPhaseThreshold(uuid);
        // The gate uses Stats stamina, but phase and threshold come from GasterStats. Example:
        // Stats stamina 30 with GasterStats stamina 400 gives phase 2 and threshold 20, and 30 >
        // 20, so the hit is cancelled. Otherwise the amount is halved and the queued task refills
        // GasterStats stamina to 666 and, below phase 5, sets physicality to the phase captured
        // here plus one.
        if (stamina > threshold && phase < 5) { event.setCanceled(true); return; }
        event.setAmount(event.getAmount() * 0.5f);
        player.m_20194_().execute(() -> {
            GasterStats.setStamina(uuid, GasterStats.MAX_STAMINA);
            if (phase < 5) GasterStats.setPhysicality(uuid, phase + 1);
        });
    }

    @SubscribeEvent public static void onDealDamage(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player attacker)) return;
        if (!"gaster".equals(Stats.getRole(attacker.m_20148_()))) return;
    }
}

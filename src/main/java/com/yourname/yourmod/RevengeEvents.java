/*
 * Whenever a player is hurt by a ServerPlayer, each player with the "frisk" role in the victim's
 * level who is no more than 10 from the victim by m_20270_ gains a revenge bonus in
 * RevengeTracker. The bonus is 10 per hit, or 15 when the victim is "sans".
 */
package com.yourname.yourmod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class RevengeEvents {

    /**
     * The attacker is only type-checked; the bonus goes to nearby frisk players and reaches the
     * attacker only if the attacker is one of them.
     */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {

        if (!(event.getEntity() instanceof Player victim)) return;
        DamageSource source = event.getSource();
        if (!(source.m_7639_() instanceof ServerPlayer attacker)) return;

        victim.m_9236_().m_6907_().forEach(p -> {

            if (!(p instanceof ServerPlayer frisk)) return;
            if (!Stats.hasRole(frisk.m_20148_(), "frisk")) return;

            if (frisk.m_20270_(victim) > 10) return;

            // Bonuses add up across hits, so two hits on a sans victim give a nearby frisk 30.
            float bonus = 10f;

            if (Stats.hasRole(victim.m_20148_(), "sans")) {
                bonus = 15f;
            }

            RevengeTracker.addBonus(frisk.m_20148_(), bonus);
        });
    }
}

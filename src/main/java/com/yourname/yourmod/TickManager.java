/*
 * Runs per-player work at the end of every server tick. It steps the two heal packets' tick logic,
 * sends each player their stamina and DT, and counts down Mercy. A player with Mercy time left has
 * every hurt event cancelled, so Mercy works as timed damage immunity that activateMercy starts or
 * restarts.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.PacketHealUber;
import com.yourname.yourmod.network.PacketStatsSync;
import com.yourname.yourmod.network.TorielHealTogglePacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "yourmod")
public class TickManager {

    // player -> Mercy ticks left
    private static final Map<UUID, Integer> MERCY = new HashMap<>();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {

        // Skipping START keeps each step to one run per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            UUID id = player.m_20148_();

            PacketHealUber.tick(player);
            TorielHealTogglePacket.tick(player);

            // Sent to that player alone on every tick, even when nothing has changed.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new PacketStatsSync(id, Stats.getStamina(id), Stats.getDT(id))
            );

            // Removed once it runs out
            MERCY.computeIfPresent(id, (k, left) -> left > 1 ? left - 1 : null);
        }
    }

    public static void activateMercy(ServerPlayer player) {
        // Putting again overwrites any time left, so a second use restarts the full duration.
        MERCY.put(player.m_20148_(), ServerGameplay.MERCY_DURATION_TICKS);
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // Any living entity whose UUID has Mercy time is spared, not only players; cancelling the
        // hurt event stops the damage.
        if (MERCY.containsKey(event.getEntity().m_20148_())) event.setCanceled(true);
    }
}

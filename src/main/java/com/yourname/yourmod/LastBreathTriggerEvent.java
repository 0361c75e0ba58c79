/*
 * When a player whose Stats role is exactly "gaster" interacts with a player whose role is "sans",
 * and the gaster's GasterStats void is at least 100, it starts the sans phase in Stats, sends that
 * player's role and stats to their client only, messages both players and cancels the interaction.
 * The role match is case-sensitive, unlike GasterEvents.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.PacketRoleSync;
import com.yourname.yourmod.network.PacketStatsSync;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "yourmod") public class LastBreathTriggerEvent {
    @SubscribeEvent public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof ServerPlayer gaster)) return;
        if (!(event.getTarget() instanceof ServerPlayer sans)) return;

        UUID gasterUUID = gaster.m_20148_();
        UUID sansUUID = sans.m_20148_();

        if (!"gaster".equals(Stats.getRole(gasterUUID))) return;
        if (!"sans".equals(Stats.getRole(sansUUID))) return;
        // 100 equals MAX_VOID, so only a full void passes; the void is not spent here, so later
        // interactions while it stays full run the trigger again.
        if (GasterStats.getVoid(gasterUUID) < 100) return;

        Stats.startSansPhase1(sansUUID, sans);

        // Both packets are built after startSansPhase1, so they carry the values it just wrote.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sans), new PacketRoleSync(sansUUID, Stats.getRole(sansUUID)));
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sans), new PacketStatsSync(sansUUID, Stats.getStamina(sansUUID), Stats.getDT(sansUUID)));
        sans.m_5661_(Component.m_237113_("§4LAST BREATH STARTED - PHASE 1"), true);
        gaster.m_5661_(Component.m_237113_("§8VOID LINK ESTABLISHED"), true);
        event.setCanceled(true);
    }
}

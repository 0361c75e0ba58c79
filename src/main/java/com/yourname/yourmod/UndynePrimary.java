/*
 * Lets a player grab one entity, pins it at a point in front of the holder on each player tick,
 * and launches it on throw. HELD maps the holder's UUID to the entity object and is shared by
 * grab, throw and the tick. An entry ends only through a throw or the tick's release check.
 */
package com.yourname.yourmod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * One held entity per player, kept in front of the holder until thrown.
 */
@Mod.EventBusSubscriber(modid = "yourmod")
public class UndynePrimary {

    // holder -> held entity
    private static final Map<UUID, Entity> HELD = new HashMap<>();

    public static boolean isHolding(ServerPlayer player) {
        return HELD.containsKey(player.m_20148_());
    }

    public static void handleGrab(ServerPlayer player, Entity target) {
        // A new grab replaces any entity already held, and that entity is no longer pinned.
        HELD.put(player.m_20148_(), target);
    }

    public static void handleThrow(ServerPlayer player) {
        // Removing first means a second throw finds nothing and returns.
        Entity held = HELD.remove(player.m_20148_());
        if (held == null) return;

        // The push is player.m_20154_() scaled by 1.5, taken at the moment of the throw.
        held.m_20256_(player.m_20154_().m_82490_(1.5));
        held.f_19864_ = true;
        // Only a thrown player with the "papyrus" role gets the "projectile_paps" flag in its
        // persistent data.
        if (held instanceof Player p && "papyrus".equals(Stats.getRole(p.m_20148_())))
            p.getPersistentData().m_128379_("projectile_paps", true);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        Entity held = HELD.get(player.m_20148_());
        if (held == null) return;

        // Dead or gone from the holder's level: let go
        if (!held.m_6084_() || held.m_9236_() != player.m_9236_()) {
            HELD.remove(player.m_20148_());
            return;
        }

        // The point is three times player.m_20154_() past player.m_146892_(). It is recomputed
        // every tick, so the held entity follows as the holder turns.
        Vec3 pos = player.m_146892_().m_82549_(player.m_20154_().m_82490_(3));
        held.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        held.m_20256_(Vec3.f_82478_);
    }
}

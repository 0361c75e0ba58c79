/*
 * Holds per-UUID stamina, physicality and void counters in static in-memory maps, clamping each
 * into 0 up to its max on every write, and derives a combat phase from stamina. Unseen UUIDs read
 * as full stamina (666) and zero for the others. The use methods spend only when enough is stored,
 * and useCorruptBlast spends void before it picks targets.
 */
package com.yourname.yourmod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

public class GasterStats {
    private static final Map<UUID, Integer> STAMINA      = new HashMap<>();
    private static final Map<UUID, Integer> PHYSICALITY  = new HashMap<>();
    static final        Map<UUID, Integer> VOID         = new HashMap<>();

    public static final int MAX_STAMINA     = 666;
    public static final int MAX_PHYSICALITY = 100;
    public static final int MAX_VOID        = 100;

    public static int getStamina(UUID uuid) { return STAMINA.getOrDefault(uuid, MAX_STAMINA); }
    public static void setStamina(UUID uuid, int value) { STAMINA.put(uuid, clamp(value, MAX_STAMINA)); }
    /**
     * Returns false and leaves the value unchanged when cur < amount; e.g. stamina 3 with amount 5
     * fails, while amount 3 succeeds and leaves 0.
     */
    public static boolean useStamina(UUID uuid, int amount) {
        int cur = getStamina(uuid); if (cur < amount) return false;
        setStamina(uuid, cur - amount); return true;
    }

    public static int getPhysicality(UUID uuid) { return PHYSICALITY.getOrDefault(uuid, 0); }
    public static void setPhysicality(UUID uuid, int value) { PHYSICALITY.put(uuid, clamp(value, MAX_PHYSICALITY)); }
    public static void addPhysicality(UUID uuid, int amount) { setPhysicality(uuid, getPhysicality(uuid) + amount); }

    public static int getVoid(UUID uuid) { return VOID.getOrDefault(uuid, 0); }
    public static void setVoid(UUID uuid, int value) { VOID.put(uuid, clamp(value, MAX_VOID)); }
    public static void addVoid(UUID uuid, int amount) { setVoid(uuid, getVoid(uuid) + amount); }
    public static boolean useVoid(UUID uuid, int amount) {
        int cur = getVoid(uuid); if (cur < amount) return false;
        setVoid(uuid, cur - amount); return true;
    }

    public static int getPhase(UUID uuid) {
        int sta = getStamina(uuid);
        // Strictly-greater bands: 501–666 gives 1, 351–500 gives 2, 201–350 gives 3, 101–200 gives
        // 4, and 0–100 gives 5. The threshold is phase * 10, so stamina 400 gives threshold 20,
        // and canBeDamaged is false because 400 > 20.
        return sta > 500 ? 1 : sta > 350 ? 2 : sta > 200 ? 3 : sta > 100 ? 4 : 5;
    }
    public static int getPhaseThreshold(UUID uuid) { return getPhase(uuid) * 10; }
    public static boolean canBeDamaged(UUID uuid) { return getStamina(uuid) <= getPhaseThreshold(uuid); }

    public static void onStaminaBreak(UUID uuid) {
        addPhysicality(uuid, 1); setStamina(uuid, MAX_STAMINA);
    }
    /**
     * Writes clamp at 0, so this fires only when stamina is exactly 0; it then adds 1 physicality
     * and refills stamina to 666.
     */
    public static void update(UUID uuid) { if (getStamina(uuid) <= 0) onStaminaBreak(uuid); }
    public static void sendStatus(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        player.m_5661_(Component.m_237113_(
            "§5[VOID " + getVoid(uuid) + "%] §d[PHASE " + getPhase(uuid) + "] §b[STA " + getStamina(uuid) + "/" + MAX_STAMINA + "]"), true);
    }
    public static void useCorruptBlast(ServerPlayer player) {
        // The 25 void is spent before the loop, so it is used up even when no player passes the
        // distance and m_82526_ checks.
        UUID uuid = player.m_20148_(); if (!useVoid(uuid, 25)) return;
        Vec3 look = player.m_20154_(), eye = player.m_146892_();
        for (ServerPlayer target : player.m_284548_().m_6907_()) {
            if (target == player || target.m_20270_(player) > 100f) continue;
            Vec3 to = target.m_20182_().m_82546_(eye).m_82541_();
            if (look.m_82526_(to) < 0.6) continue;
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_,  7200, 5));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_,   7200, 2));
        }
    }
    private static int clamp(int v, int max) { return Math.max(0, Math.min(max, v)); }
}

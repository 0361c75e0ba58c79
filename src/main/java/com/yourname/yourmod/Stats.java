/*
 * Keeps per-player numbers in static maps keyed by UUID: role, stamina, two block counts, DT, KR,
 * Sans phase and a phase-3 timer. Setters clamp values as they store them. The tick methods count
 * their own calls per UUID and pay out stamina, blocks or KR decay on every twentieth or two
 * hundredth call. Role changes go to all clients as PacketRoleSync, and the Sans phase starters
 * also play music through playTrack.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.PacketRoleSync;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.PacketDistributor;

/**
 * Per-UUID stats held only in memory, like GasterStats. Missing entries read as role "none", full
 * stamina and 0 for everything else.
 */
public class Stats {
    private static final Map<UUID, String>  ROLE           = new HashMap<>();
    private static final Map<UUID, Integer> STAMINA        = new HashMap<>();
    private static final Map<UUID, Integer> REGEN_CALLS    = new HashMap<>();
    private static final Map<UUID, Integer> PAPYRUS_BLOCKS = new HashMap<>();
    private static final Map<UUID, Integer> SANS_BLOCKS    = new HashMap<>();
    private static final Map<UUID, Double>  DT             = new HashMap<>();
    private static final Map<UUID, Integer> KR             = new HashMap<>();
    private static final Map<UUID, Integer> KR_CALLS       = new HashMap<>();
    private static final Map<UUID, Integer> SANS_PHASE     = new HashMap<>();
    private static final Map<UUID, Integer> PHASE3_TIMER   = new HashMap<>();

    private static final int MAX_STAMINA    = 100;
    private static final int MAX_PAP_BLOCKS = 3;

    // ================= ROLES =================

    public static String getRole(UUID uuid) { return ROLE.getOrDefault(uuid, "none"); }
    /**
     * Stores the role, then sends it to every connected client so their copy matches the server's.
     */
    public static void setRole(UUID uuid, String role, ServerPlayer player) {
        ROLE.put(uuid, role);
        ModNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PacketRoleSync(uuid, role));
    }
    public static boolean hasRole(UUID uuid, String role) { return getRole(uuid).equals(role); }
    /**
     * Only removes the entry, so getRole reads "none" again; no packet is sent here.
     */
    public static void clearRole(UUID uuid) { ROLE.remove(uuid); }
    public static void syncRole(ServerPlayer player, UUID uuid) {
        ModNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PacketRoleSync(uuid, getRole(uuid)));
    }
    /**
     * True if at least one UUID holds the role "gaster"; entries removed by clearRole no longer
     * count.
     */
    public static boolean anyGasterExists() { return ROLE.containsValue("gaster"); }

    // ================= STAMINA =================

    public static int getMaxStamina(UUID uuid) { return MAX_STAMINA; }
    public static int getStamina(UUID uuid) { return STAMINA.getOrDefault(uuid, MAX_STAMINA); }
    /**
     * Clamps into 0..100: storing 150 keeps 100 and storing -5 keeps 0.
     */
    public static void setStamina(UUID uuid, int value) { STAMINA.put(uuid, Math.max(0, Math.min(MAX_STAMINA, value))); }
    public static void addStamina(UUID uuid, int amount) { setStamina(uuid, getStamina(uuid) + amount); }
    /**
     * Spends nothing when short: with 30 stamina, asking for 40 returns false and leaves 30.
     */
    public static boolean useStamina(UUID uuid, int amount) {
        int cur = getStamina(uuid); if (cur < amount) return false;
        setStamina(uuid, cur - amount); return true;
    }
    /**
     * Called every tick: each 20th call gives 1 stamina, each 200th one papyrus block (up to 3).
     */
    public static void tickRegen(UUID uuid) {
        // merge starts a UUID at 1 and adds 1 per call, so each player has their own count. Calls
        // 20 through 180 give stamina only, and call 200 passes both checks, giving 1 stamina and
        // 1 block.
        int calls = REGEN_CALLS.merge(uuid, 1, Integer::sum);
        if (calls % 20 == 0) addStamina(uuid, 1);
        // Capped at MAX_PAP_BLOCKS, so a player already at 3 stays at 3.
        if (calls % 200 == 0) PAPYRUS_BLOCKS.put(uuid, Math.min(MAX_PAP_BLOCKS, getPapyrusBlocks(uuid) + 1));
    }

    // ================= BLOCKS =================

    public static int getPapyrusBlocks(UUID uuid) { return PAPYRUS_BLOCKS.getOrDefault(uuid, 0); }
    /**
     * Never goes below 0; consuming with none left stores 0.
     */
    public static void consumePapyrusBlock(UUID uuid) { PAPYRUS_BLOCKS.put(uuid, Math.max(0, getPapyrusBlocks(uuid) - 1)); }
    /**
     * Sans's phase-2 blocks.
     */
    public static boolean consumeBlock(UUID uuid) {
        // Sans has no blocks until startSansPhase2 stores 3, so before that this returns false.
        int blocks = SANS_BLOCKS.getOrDefault(uuid, 0); if (blocks <= 0) return false;
        SANS_BLOCKS.put(uuid, blocks - 1); return true;
    }
    public static String getBlockDisplay(UUID uuid) { return "§8[Blocks: §f" + SANS_BLOCKS.getOrDefault(uuid, 0) + "§8]"; }
    /**
     * Refills stamina to 100 and papyrus blocks to 3; role, DT, KR and the Sans state are left
     * untouched.
     */
    public static void reset(UUID uuid) {
        setStamina(uuid, MAX_STAMINA);
        PAPYRUS_BLOCKS.put(uuid, MAX_PAP_BLOCKS);
    }

    // ================= DT =================

    public static double getDT(UUID uuid) { return DT.getOrDefault(uuid, 0.0); }
    /**
     * DT has a floor of 0 but no ceiling, so removing more than is held leaves 0.
     */
    public static void setDT(UUID uuid, double value) { DT.put(uuid, Math.max(0.0, value)); }
    public static void addDT(UUID uuid, double amount) { setDT(uuid, getDT(uuid) + amount); }
    public static void removeDT(UUID uuid, double amount) { setDT(uuid, getDT(uuid) - amount); }

    // ================= KR =================

    public static int getKR(UUID uuid) { return KR.getOrDefault(uuid, 0); }
    /**
     * Negative amounts lower KR but never below 0, which is how tickKRDecay subtracts.
     */
    public static void addKR(UUID uuid, int amount) { KR.put(uuid, Math.max(0, getKR(uuid) + amount)); }
    public static void tickKRDecay(UUID uuid) {
        // Every 20th call per UUID removes 1 KR, so 5 KR takes 100 calls to reach 0.
        if (KR_CALLS.merge(uuid, 1, Integer::sum) % 20 == 0) addKR(uuid, -1);
    }

    // ================= SANS PHASES =================

    public static int getSansPhase(UUID uuid) { return SANS_PHASE.getOrDefault(uuid, 0); }
    public static void setSansPhase(UUID uuid, int phase) { SANS_PHASE.put(uuid, phase); }
    public static void startSansPhase1(UUID uuid, ServerPlayer player) {
        setSansPhase(uuid, 1);
        setStamina(uuid, MAX_STAMINA);
        playTrack(player, ModSounds.SANS_PHASE1.get());
    }
    public static void startSansPhase2(UUID uuid, ServerPlayer player) {
        setSansPhase(uuid, 2);
        // Each start of phase 2 refills Sans's blocks to 3, whatever was left.
        SANS_BLOCKS.put(uuid, 3);
        playTrack(player, ModSounds.SANS_PHASE2_INTRO.get());
    }
    public static void startSansPhase3(UUID uuid, ServerPlayer player) {
        setSansPhase(uuid, 3);
        // Phase 3 always starts its timer from 0; incrementPhase3Timer adds 1 per call, and
        // nothing here caps it.
        resetPhase3Timer(uuid);
        playTrack(player, ModSounds.SANS_PHASE3.get());
    }
    public static int getPhase3Timer(UUID uuid) { return PHASE3_TIMER.getOrDefault(uuid, 0); }
    public static void incrementPhase3Timer(UUID uuid) { PHASE3_TIMER.put(uuid, getPhase3Timer(uuid) + 1); }
    public static void resetPhase3Timer(UUID uuid) { PHASE3_TIMER.put(uuid, 0); }

    /**
     * GasterEvents reads physicality from GasterStats, so the value is kept there.
     */
    public static void setPhysicality(UUID uuid, int value) { GasterStats.setPhysicality(uuid, value); }

    /**
     * Plays a phase's track at the player.
     */
    static void playTrack(ServerPlayer player, SoundEvent sound) {
        // Sent on the MASTER sound source with both float arguments at 1.0.
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                sound,
                SoundSource.MASTER,
                1.0f, 1.0f
        );
    }
}

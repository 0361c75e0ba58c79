/*
 * Thread-safe per-player stamina cache keyed by UUID; a player with no stored value reads as 0.
 */
package com.yourname.yourmod;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// Simple client cache for player stamina
public class ClientStats {
    private static final ConcurrentHashMap<UUID, Integer> STAMINA = new ConcurrentHashMap<>();

    public static void setStamina(UUID id, int value) { STAMINA.put(id, value); }
    public static int getStamina(UUID id) { return STAMINA.getOrDefault(id, 0); }
}

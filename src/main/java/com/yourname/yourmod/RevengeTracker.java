/*
 * Keeps a running float bonus per player id: addBonus sums into it, and consumeBonus returns the
 * total and removes it, or returns 0 when nothing has built up.
 */
package com.yourname.yourmod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RevengeTracker {

    public static final Map<UUID, Float> BONUS = new HashMap<>();

    public static void addBonus(UUID attacker, float amount) {
        BONUS.merge(attacker, amount, Float::sum);
    }

    public static float consumeBonus(UUID attacker) {
        Float bonus = BONUS.remove(attacker);
        return bonus == null ? 0 : bonus;
    }
}

/*
 * Turns a player's `f_36078_` value into a level by integer division by 3, with 0 for any
 * non-player. The level drives damage and max-health bonuses of 2 per level.
 */
package com.yourname.yourmod.network;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class LV {

    public static int get(LivingEntity entity) {
        if (entity instanceof Player p) {
            // Integer division rounds down, e.g. 7 gives level 2.
            return p.f_36078_ / 3;

        }
        return 0;
    }

    public static float scaleDamage(LivingEntity attacker, float baseDamage) {
        int lv = get(attacker);
        return baseDamage + lv * 2.0f;
    }

    public static float getMaxHPBonus(LivingEntity entity) {
        int lv = get(entity);
        return lv * 2.0f;
    }
}

package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class KR {

    // Same value as LV.get, under the name the attack packets use
    public static int getLV(LivingEntity entity) {
        return LV.get(entity);
    }

    public static void hit(UUID id) {
        Stats.addKR(id, 1);
    }
}

package com.yourname.yourmod;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class ServerGameplay {

    static final int MERCY_DURATION_TICKS = 20 * 20; // 20 seconds of Mercy effect
    // ============================================================
    // ACT – Heal and grant DT to nearby allies
    // ============================================================
    public static void act(ServerPlayer player) {

        // The player gains big boost
        player.heal(2f);
        Stats.addDT(player.getUUID(), 0.5);

        // Players within 50 blocks get healed + DT
        for (ServerPlayer p : player.serverLevel().players()) {
            // players() covers only the player's level. distanceTo is measured in blocks.
            if (p != player) {
                if (p.distanceTo(player) <= 50) {  // only affect players within 50 blocks
                    p.heal(2f);
                    Stats.addDT(p.getUUID(), 0.5);
                }
            }
        }

        // Other nearby players lose experience
        player.serverLevel()
                .getEntities(player, player.getBoundingBox().inflate(50),
                        e -> e instanceof LivingEntity)
                .forEach(e -> {
                    if (e instanceof ServerPlayer target && target != player) {
                        // A negative amount removes experience points.
                        target.giveExperiencePoints(-5);
                        Stats.addDT(player.getUUID(), 0.2);
                    }
                });
    }

    // ============================================================
//                MERCY – Activate Mercy + push back nearby mobs
// ============================================================
    public static void mercy(ServerPlayer player) {
        TickManager.activateMercy(player);
        player.serverLevel().getEntities(player, player.getBoundingBox().inflate(20),
                e -> e instanceof LivingEntity)
                .forEach(e -> {
                    if (e instanceof LivingEntity enemy && enemy != player) {
                        // Slightly push enemies back to visualize the effect
                        Vec3 push = enemy.position().subtract(player.position()).normalize().scale(1.2);
                        enemy.setDeltaMovement(push);
                    }
                });


    }


    // ============================================================
    // ITEM – Heal + eat a random food + drop a golden apple
    // ============================================================
    public static void item(ServerPlayer player) {

        // The player is healed
        player.heal(6f);
        Stats.addDT(player.getUUID(), 0.3);

        // Affect nearby allies
        for (ServerPlayer p : player.serverLevel().players()) {
            if (p != player && p.distanceTo(player) <= 10) {
                p.heal(3f);
                Stats.addDT(p.getUUID(), 0.2);
            }
        }

        // Eat a random edible item from the inventory
// 1. Get all food items from inventory
        List<ItemStack> foods = player.getInventory().items.stream()
                .filter(stack -> stack.getItem().isEdible())
                .collect(Collectors.toList());
// 2. Feed a random food item
        if (!foods.isEmpty()) {
            // The list holds the inventory's own stacks (main inventory, including the hotbar), so
            // shrink below removes the item from the inventory.
            ItemStack chosen = foods.get(player.getRandom().nextInt(foods.size()));

            // Get the FoodProperties once
            FoodProperties food = chosen.getItem().getFoodProperties(chosen, player);

            // Feed player: nutrition and saturation
            player.getFoodData().eat(food.getNutrition(), food.getSaturationModifier());

            // Remove 1 item from the stack
            chosen.shrink(1);
        }

        // Drop a golden apple at the player's position
        ItemEntity item = new ItemEntity(player.level(),
                player.getX(), player.getY(), player.getZ(),
                new ItemStack(Items.GOLDEN_APPLE));
        // The apple is dropped on every call, even when no food was eaten.
        player.level().addFreshEntity(item);
    }

    // ============================================================
    // FIGHT – the attack packet reaches the server before the client's FriskClientEvents
    // cancels its attack, so the server cancels a Frisk's vanilla hit here
    // ============================================================
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && Stats.hasRole(player.getUUID(), "frisk")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        UUID uuid = player.getUUID();

        // ---- Clear role ----
        Stats.clearRole(uuid);

        // ---- Reset stats ----
        Stats.setStamina(uuid, Stats.getMaxStamina(uuid)); // reset stamina to max
        Stats.setPhysicality(uuid, 0); // reset physicality
        GasterStats.setVoid(uuid, 0); // reset Gaster void
        // Removing the current value brings DT to 0.
        Stats.removeDT(uuid, Stats.getDT(uuid)); // reset DT

        System.out.println("[ServerGameplay] Cleaned up player: " + uuid);

        // Sent after clearRole, so the client receives the cleared role.
        Stats.syncRole(player, uuid);
    }
}

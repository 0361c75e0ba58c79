// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import standin.Body;
import standin.Game;

public abstract class Player extends LivingEntity {
    public int f_36078_;
    private int experiencePoints;
    private final String name;
    private final Inventory inventory;
    private final FoodData foodData = new FoodData();

    protected Player(Level level, Body body, String name) {
        super(null, level, body);
        this.name = name;
        this.inventory = new Inventory(body.items);
    }

    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }
    public ItemCooldowns m_36335_() { return body.cooldowns; }
    /**
     * Points only add to a running total floored at 0 here; the game also turns them into levels
     * and a progress bar.
     */
    public void giveExperiencePoints(int points) { experiencePoints = Math.max(0, experiencePoints + points); }
    public int getExperiencePoints() { return experiencePoints; }

    public void m_5661_(Component message, boolean actionBar) { show(message, actionBar ? "actionbar" : "chat"); }
    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }
    public void m_213846_(Component message) { show(message, "chat"); }

    private void show(Component message, String where) {
        String click = message instanceof MutableComponent m && m.getStyle().getClickEvent() != null
                ? " (click: " + m.getStyle().getClickEvent().getValue() + ")" : "";
        Game.say("[" + name + "] " + where + ": " + message.getString() + click);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) body.cooldowns.tick();
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override public Component m_7755_() { return Component.m_237113_(name); }
    @Override public String toString() { return name; }
}

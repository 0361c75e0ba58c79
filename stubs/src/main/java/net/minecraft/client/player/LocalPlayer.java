// Stand-in for Minecraft's LocalPlayer: the client's player, sharing its ServerPlayer's body.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

import standin.Body;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, Body body, String name) { super(level, body, name); }
}

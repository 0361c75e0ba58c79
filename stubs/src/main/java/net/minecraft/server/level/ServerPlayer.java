// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

import standin.Body;
import standin.Game;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();

    public ServerPlayer(MinecraftServer server, ServerLevel level, Body body, String name) {
        super(level, body, name);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public ServerLevel serverLevel() { return m_284548_(); }

    public boolean setGameMode(GameType mode) {
        if (gameMode.mode == mode) return false;
        gameMode.mode = mode;
        // Only announces the change through Game.say; Minecraft also updates abilities and
        // notifies clients.
        Game.say("[" + this + "] game mode: " + mode);
        return true;
    }
}

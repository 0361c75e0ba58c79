// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

import standin.Game;
import standin.World;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;

    public MinecraftServer(List<World> worlds, List<ServerPlayer> players) {
        for (World w : worlds) levels.put(w.key, new ServerLevel(this, w));
        playerList = new PlayerList(players);
    }

    public PlayerList m_6846_() { return playerList; }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    /** Runs the task on the server thread, after the current work. */
    public void execute(Runnable task) { Game.later(task); }
}

// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import standin.World;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final World world;

    public ServerLevel(MinecraftServer server, World world) {
        super(false, world.random);
        this.server = server;
        this.world = world;
        world.level = this;
    }

    @Override protected World world() { return world; }
    @Override public MinecraftServer getServer() { return server; }

    @Override
    public List<ServerPlayer> m_6907_() {
        // Builds a fresh unmodifiable list per call; the game returns its live player list.
        return world.entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }
    @Override public List<ServerPlayer> players() { return m_6907_(); }

    @Override protected List<Entity> all() { return world.entities; }
}

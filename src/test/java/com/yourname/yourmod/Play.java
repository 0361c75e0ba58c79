package com.yourname.yourmod;

import java.util.List;
import java.util.UUID;

import com.yourname.yourmod.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;

import standin.Game;

/**
 * Drives the host stand-in as its console does and reads what the players saw. Each test class
 * runs in a JVM of its own (the mod keeps its state in statics), so each loads the mod once.
 */
public abstract class Play {

    @BeforeAll
    static void load() throws Exception {
        Game.start();
    }

    /** Runs console lines and returns what they printed. */
    static List<String> run(String... lines) {
        int from = Game.LOG.size();
        for (String line : lines) Game.run(line);
        return List.copyOf(Game.LOG.subList(from, Game.LOG.size()));
    }

    static boolean saw(List<String> out, String text) {
        return out.stream().anyMatch(l -> l.contains(text));
    }

    static ServerPlayer player(String name) {
        return Game.player(name);
    }

    static UUID id(String name) {
        return player(name).getUUID();
    }

    static long count(List<String> out, String text) {
        return out.stream().filter(l -> l.contains(text)).count();
    }

    /** Sends a packet as the client does and returns what it printed. */
    static List<String> send(Object packet) {
        int from = Game.LOG.size();
        ModNetwork.CHANNEL.sendToServer(packet);
        return List.copyOf(Game.LOG.subList(from, Game.LOG.size()));
    }

    /** Presses and releases a key, a tick each. */
    static List<String> press(String key) {
        return run("key " + key + " down", "tick", "key " + key + " up", "tick");
    }
}

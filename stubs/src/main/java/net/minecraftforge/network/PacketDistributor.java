// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(() -> (ServerPlayer) target.get());
    }
    public PacketTarget noArg() { return new PacketTarget(null); }

    public static class PacketTarget {
        private final Supplier<ServerPlayer> player;

        PacketTarget(Supplier<ServerPlayer> player) { this.player = player; }

        /** Whether a packet to this target reaches the given player's client. */
        public boolean reaches(ServerPlayer p) { return player == null || player.get() == p; }
    }
}

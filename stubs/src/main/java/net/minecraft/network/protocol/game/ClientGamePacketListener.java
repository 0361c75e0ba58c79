// Stand-in for Minecraft's ClientGamePacketListener: what a client's game packets go to.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}

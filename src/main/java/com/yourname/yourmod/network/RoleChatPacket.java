/*
 * Message made of a name, a text and an x, y, z position. encode and decode must keep the same
 * order of two strings then three doubles; swapping two reads of the same type would mix values up
 * without any error.
 */
package com.yourname.yourmod.network;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Handled on the client by RoleChatClientHandler.
 */
public class RoleChatPacket {

    public final String name;
    public final String message;
    private final double x;
    private final double y;
    private final double z;

    public RoleChatPacket(String name, String message, double x, double y, double z) {
        this.name = name;
        this.message = message;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Writes the strings first, then the coordinates, in the order decode reads them back.
     */
    public static void encode(RoleChatPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.name);
        buf.m_130070_(msg.message);
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
    }

    public static RoleChatPacket decode(FriendlyByteBuf buf) {
        return new RoleChatPacket(
                buf.m_130277_(),
                buf.m_130277_(),
                buf.readDouble(),
                buf.readDouble(),
                buf.readDouble()
        );
    }
}

/*
 * Lets a "sans" sender grab or throw an entity through UndynePrimary. The message carries an
 * entity id and a grab flag. With grab true, the id is resolved in the sender's level and passed
 * to handleGrab. With grab false, the id is ignored and handleThrow runs only if isHolding is
 * true.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;
import com.yourname.yourmod.UndynePrimary;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class TelekinesisPacket {

    private final int entityId;
    private final boolean grab;

    public TelekinesisPacket(int entityId, boolean grab) {
        this.entityId = entityId;
        this.grab = grab;
    }

    /**
     * The int goes before the boolean, and decode reads them back in that same order.
     */
    public static void encode(TelekinesisPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeBoolean(msg.grab);
    }

    public static TelekinesisPacket decode(FriendlyByteBuf buf) {
        return new TelekinesisPacket(buf.readInt(), buf.readBoolean());
    }

    public static void handle(TelekinesisPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            if (!"sans".equals(Stats.getRole(sp.m_20148_()))) return;

            // Same hold as Undyne's grab and throw
            if (msg.grab) {
                Entity target = sp.m_9236_().m_6815_(msg.entityId);
                // A null lookup, such as an id not in the sender's level, is dropped silently.
                if (target != null) UndynePrimary.handleGrab(sp, target);
            } else if (UndynePrimary.isHolding(sp)) {
                UndynePrimary.handleThrow(sp);
            }
        });

        ctx.get().setPacketHandled(true);
    }
}

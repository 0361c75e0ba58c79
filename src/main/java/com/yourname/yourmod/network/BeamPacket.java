/*
 * Empty client request that makes the sender fire a bare BeamEntity, with no blaster delay. The
 * queued work stops unless the sender exists, Stats gives the role "sans" or "papyrus", and
 * Stats.useStamina accepts 20. It then spawns the beam owned by the sender at their x and z, with
 * m_20188_ as height and their two angles.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.BeamEntity;
import com.yourname.yourmod.entity.ModEntities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class BeamPacket {

    /**
     * Nothing is carried, so nothing is written, and decode just builds a fresh instance.
     */
    public static void encode(BeamPacket msg, FriendlyByteBuf buf) {}

    public static BeamPacket decode(FriendlyByteBuf buf) {
        return new BeamPacket();
    }

    public static void handle(BeamPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the lambda on the main server thread instead of the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            String role = Stats.getRole(sp.m_20148_());
            if (!"sans".equals(role) && !"papyrus".equals(role)) return;

            // Checked after the role, so a sender with the wrong role is never charged; a false
            // result ends before anything spawns.
            if (!Stats.useStamina(sp.m_20148_(), 20)) return;

            // The beam alone, from the eyes along the look
            BeamEntity beam = new BeamEntity(ModEntities.BEAM.get(), sp.m_9236_());
            beam.setOwner(sp.m_20148_());
            beam.m_6034_(sp.m_20185_(), sp.m_20188_(), sp.m_20189_());
            beam.m_146922_(sp.m_146908_());
            beam.m_146926_(sp.m_146909_());
            sp.m_9236_().m_7967_(beam);
        });

        // Set right away, outside the queued lambda, so it holds even when the work later returns
        // early.
        ctx.get().setPacketHandled(true);
    }
}

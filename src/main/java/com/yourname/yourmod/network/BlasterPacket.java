/*
 * Client request that summons a GasterBlasterEntity for the sender; the blaster fires its beam 20
 * counts later. The checks run in order: the sender is present, the role is "sans" or "papyrus",
 * then Stats.useStamina(id, 20). Any failure ends the work with nothing spawned and no sound. The
 * blaster is owned by the sender, so the later beam skips and credits them.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.ModSounds;
import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.GasterBlasterEntity;
import com.yourname.yourmod.entity.ModEntities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public class BlasterPacket {

    public static void encode(BlasterPacket msg, FriendlyByteBuf buf) {}

    public static BlasterPacket decode(FriendlyByteBuf buf) {
        return new BlasterPacket();
    }

    public static void handle(BlasterPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            String role = Stats.getRole(sp.m_20148_());
            if (!"sans".equals(role) && !"papyrus".equals(role)) return;

            // Runs after the role test, so a wrong role costs no stamina.
            if (!Stats.useStamina(sp.m_20148_(), 20)) return;

            // 2 blocks above the eyes, facing where the sender looks
            GasterBlasterEntity blaster = new GasterBlasterEntity(ModEntities.GASTER_BLASTER.get(), sp.m_9236_());
            blaster.setOwner(sp.m_20148_());
            // Only the height changes; x and z are the sender's, and the copied angles fix the
            // direction the beam later takes.
            blaster.m_6034_(sp.m_20185_(), sp.m_20188_() + 2, sp.m_20189_());
            blaster.m_146922_(sp.m_146908_());
            blaster.m_146926_(sp.m_146909_());
            sp.m_9236_().m_7967_(blaster);

            // Played only after the blaster is added, at the sender's m_20186_ rather than at the
            // blaster's raised point, with volume and pitch 1.0.
            sp.m_9236_().m_6263_(
                    null,
                    sp.m_20185_(), sp.m_20186_(), sp.m_20189_(),
                    ModSounds.GASTER_BLASTER.get(),
                    SoundSource.MASTER,
                    1.0f, 1.0f
            );
        });

        ctx.get().setPacketHandled(true);
    }
}

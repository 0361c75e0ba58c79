/*
 * Toggles and runs a per-player heal aura. handle flips the sender's UUID in the static HEALING
 * set and shows the new state; tick uses that set to heal other players every 20 counts of
 * f_19797_, at 1 stamina per pulse. HEALING is a plain HashSet shared by both methods, so both
 * need the server thread; handle gets there through enqueueWork.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class TorielHealTogglePacket {

    // Toriels with healing on
    private static final Set<UUID> HEALING = new HashSet<>();

    public TorielHealTogglePacket() {}

    public static void encode(TorielHealTogglePacket msg, FriendlyByteBuf buf) {}

    public static TorielHealTogglePacket decode(FriendlyByteBuf buf) {
        return new TorielHealTogglePacket();
    }

    public static void handle(TorielHealTogglePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Only the "toriel" role can use
            if (!Stats.hasRole(player.m_20148_(), "toriel")) return;

            // remove returns true only when the UUID was present. First press: remove gives false,
            // so on is true and the UUID is added. Second press: remove gives true, so on is false
            // and the UUID stays out.
            boolean on = !HEALING.remove(player.m_20148_());
            if (on) HEALING.add(player.m_20148_());

            player.m_5661_(Component.m_237113_("HEAL MODE: " + (on ? "ON" : "OFF")), true);
        });

        ctx.get().setPacketHandled(true);
    }

    // ================= SERVER TICK =================

    public static void tick(ServerPlayer toriel) {
        // Returns at once for a player not in HEALING, so calling it for every player only costs
        // the lookup.
        UUID id = toriel.m_20148_();
        // The % 20 test lets a pulse through only at counts 20, 40, 60 and so on.
        if (!HEALING.contains(id) || toriel.f_19797_ % 20 != 0) return;

        // No stamina left turns it off
        if (!Stats.useStamina(id, 1)) {
            // Removing here needs a new packet to restart healing, and no message tells the player
            // it stopped.
            HEALING.remove(id);
            return;
        }

        for (ServerPlayer p : toriel.m_284548_().m_6907_()) {
            // p != toriel excludes the caster; each other player with m_20270_ at most 10 gets
            // heal(1f) per pulse.
            if (p != toriel && p.m_20270_(toriel) <= 10) p.heal(1f);
        }
    }
}

/*
 * Sends one player's role from the server to clients for display. The packet carries a UUID and a
 * role string, and the client handler stores them in StaminaHUD.CLIENT_ROLE. A null role is
 * replaced by "none" both when writing and when handling.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.StaminaHUD;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketRoleSync {

    private final UUID id;
    private final String role;

    public PacketRoleSync(UUID id, String role) {
        this.id = id;
        this.role = role;
    }

    // ================= ENCODE =================
    public static void encode(PacketRoleSync msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.id);
        // "none" is written in place of null, so a player with no role decodes on the client as
        // the string "none".
        buf.m_130070_(msg.role == null ? "none" : msg.role);
    }

    // ================= DECODE =================
    public static PacketRoleSync decode(FriendlyByteBuf buf) {
        return new PacketRoleSync(
                buf.m_130259_(),
                buf.m_130277_()
        );
    }

    // ================= HANDLE =================
    public static void handle(PacketRoleSync msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {

            Minecraft mc = Minecraft.m_91087_();
            // While mc.f_91073_ is null the update is dropped, not kept for later, so the role
            // appears only once a later sync arrives.
            if (mc.f_91073_ == null) return;

            String safeRole = (msg.role == null)
                    ? "none"
                    : msg.role;

            //  UPDATE TARGET ROLE
            StaminaHUD.CLIENT_ROLE.put(msg.id, safeRole);

            //  update local player instantly
            if (mc.f_91074_ != null &&
                    mc.f_91074_.m_20148_().equals(msg.id)) {

                StaminaHUD.CLIENT_ROLE.put(
                        mc.f_91074_.m_20148_(),
                        safeRole
                );
            }
        });

        ctx.get().setPacketHandled(true);
    }
}

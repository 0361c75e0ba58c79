/*
 * Sends one RoleChatPacket with the sender's name, message and coordinates to each online player
 * whose m_46472_ key matches the sender's and who is no more than 50 away.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.RoleChatPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class RoleChatAPI {

    public static void send(ServerPlayer sender, String displayName, String message) {

        // The sender is also in this list, so it receives its own copy whenever it passes the same
        // checks.
        for (ServerPlayer receiver : sender.f_8924_.m_6846_().m_11314_()) {

            if (!receiver.m_9236_().m_46472_().equals(sender.m_9236_().m_46472_()))
                continue;

            double dist = receiver.m_20182_().m_82554_(sender.m_20182_());
            // The limit is inclusive, so a receiver exactly 50 away still gets the packet.
            if (dist > 50)
                continue;

            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> receiver),
                    new RoleChatPacket(
                            displayName,
                            message,
                            sender.m_20185_(),
                            sender.m_20186_(),
                            sender.m_20189_()
                    )
            );
        }
    }
}

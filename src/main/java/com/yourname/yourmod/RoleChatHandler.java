/*
 * Replaces normal server chat with role-styled proximity chat. The sender's role sets the casing
 * of the text and the displayed name. The vanilla message is cancelled, and a RoleChatPacket goes
 * to each player in the same level within 50, using the same loop as RoleChatAPI.send.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.RoleChatPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "yourmod")
public class RoleChatHandler {

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {

        ServerPlayer sender = event.getPlayer();

        // getRole must not return null here or toLowerCase throws; trimming and lowercasing let a
        // stored "Sans " match the "sans" case.
        String role = Stats.getRole(sender.m_20148_())
                .toLowerCase()
                .trim();

        String msg = event.getMessage().getString();

        // Only sans and papyrus change the text: "Hello" becomes "hello" for sans and "HELLO" for
        // papyrus.
        msg = switch (role) {
            case "sans" -> msg.toLowerCase();
            case "papyrus" -> msg.toUpperCase();
            default -> msg;
        };

        // Cancelling means recipients see only the packet version; the re-cased text is still
        // stored on the cancelled event.
        event.setCanceled(true);
        event.setMessage(Component.m_237113_(msg));

        // Roles with no case here, including "none", "asgore" and "mettaton", are labelled Human.
        String displayName = switch (role) {
            case "sans" -> "sans";
            case "papyrus" -> "PAPYRUS";
            case "gaster" -> "W.D. Gaster";
            case "undyne" -> "Undyne";
            case "frisk" -> "Frisk";
            case "toriel" -> "Toriel";
            default -> "Human";
        };

        for (ServerPlayer receiver : sender.f_8924_.m_6846_().m_11314_()) {

            if (!receiver.m_9236_().m_46472_().equals(sender.m_9236_().m_46472_()))
                continue;

            double dist = receiver.m_20182_().m_82554_(sender.m_20182_());
            if (dist > 50)
                continue;

            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> receiver),
                    new RoleChatPacket(
                            displayName,
                            msg,
                            sender.m_20185_(),
                            sender.m_20186_(),
                            sender.m_20189_()
                    )
            );
        }
    }
}

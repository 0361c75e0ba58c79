/*
 * Creates the mod's one Forge SimpleChannel and registers every packet type on it with its
 * encoder, decoder and handler. Each registerMessage call takes the current packetId as its
 * discriminator and then increments it, so ids follow the order of the calls. Both sides must run
 * registerMessages with the same order for an id to decode to the same class on each end.
 */
package com.yourname.yourmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    /**
     * Both acceptance predicates below compare the remote value with equals, so a client and a
     * server share this channel only when both report exactly "1"; a side with any other value is
     * refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The channel is named yourmod:main. The supplier reports this side's version, and the two
     * predicates test the versions reported by the other end.
     */
    public static final SimpleChannel CHANNEL =
            NetworkRegistry.newSimpleChannel(
                    new ResourceLocation("yourmod", "main"),
                    () -> PROTOCOL_VERSION,
                    PROTOCOL_VERSION::equals,
                    PROTOCOL_VERSION::equals
            );

    /**
     * Counts up from 0 across the calls below, so after registerMessages it equals the number of
     * registered types, 31.
     */
    private static int packetId = 0;

    public static void registerMessages() {

        // TelekinesisPacket gets id 0 and each later call gets one more. Inserting a registration
        // anywhere above the end shifts the id of every type after it, and both sides must change
        // together.
        CHANNEL.registerMessage(packetId++,
                TelekinesisPacket.class,
                TelekinesisPacket::encode,
                TelekinesisPacket::decode,
                TelekinesisPacket::handle);
        CHANNEL.registerMessage(packetId++,
                BlinkPacket.class,
                BlinkPacket::encode,
                BlinkPacket::decode,
                BlinkPacket::handle);

        CHANNEL.registerMessage(packetId++,
                BonePacket.class,
                BonePacket::encode,
                BonePacket::decode,
                BonePacket::handle);

        CHANNEL.registerMessage(packetId++,
                BlasterPacket.class,
                BlasterPacket::encode,
                BlasterPacket::decode,
                BlasterPacket::handle);

        CHANNEL.registerMessage(packetId++,
                BeamPacket.class,
                BeamPacket::encode,
                BeamPacket::decode,
                BeamPacket::handle);

        CHANNEL.registerMessage(packetId++,
                BoneRainPacket.class,
                BoneRainPacket::encode,
                BoneRainPacket::decode,
                BoneRainPacket::handle);
        CHANNEL.registerMessage(packetId++,
                GasterHandPacket.class,
                GasterHandPacket::encode,
                GasterHandPacket::decode,
                GasterHandPacket::handle);

        CHANNEL.registerMessage(packetId++,
                GasterBeamPacket.class,
                GasterBeamPacket::encode,
                GasterBeamPacket::decode,
                GasterBeamPacket::handle);
        CHANNEL.registerMessage(packetId++,
                UndyneSpearPacket.class,
                UndyneSpearPacket::encode,
                UndyneSpearPacket::decode,
                UndyneSpearPacket::handle);

        CHANNEL.registerMessage(packetId++,
                UndyneThrowPacket.class,
                UndyneThrowPacket::encode,
                UndyneThrowPacket::decode,
                UndyneThrowPacket::handle);
        // RoleChatPacket is paired with RoleChatClientHandler::handle instead of a handle method
        // on the packet class, and that handler writes to the local player's chat.
        CHANNEL.registerMessage(packetId++,
                RoleChatPacket.class,
                RoleChatPacket::encode,
                RoleChatPacket::decode,
                RoleChatClientHandler::handle);
        CHANNEL.registerMessage(packetId++,
                PacketAct.class,
                PacketAct::encode,
                PacketAct::decode,
                PacketAct::handle);

        CHANNEL.registerMessage(packetId++,
                PacketMercy.class,
                PacketMercy::encode,
                PacketMercy::decode,
                PacketMercy::handle);
        CHANNEL.registerMessage(packetId++,
                PacketItem.class,
                PacketItem::encode,
                PacketItem::decode,
                PacketItem::handle);

        CHANNEL.registerMessage(packetId++,
                PacketFight.class,
                PacketFight::encode,
                PacketFight::decode,
                PacketFight::handle);
        CHANNEL.registerMessage(packetId++, PacketHealBeam.class,
                PacketHealBeam::encode,
                PacketHealBeam::decode,
                PacketHealBeam::handle);
        CHANNEL.registerMessage(packetId++, PacketHealUber.class,
                PacketHealUber::encode,
                PacketHealUber::decode,
                PacketHealUber::handle);
        CHANNEL.registerMessage(packetId++, TorielFireballPacket.class,
                TorielFireballPacket::encode,
                TorielFireballPacket::decode,
                TorielFireballPacket::handle);
        CHANNEL.registerMessage(packetId++, TorielHealTogglePacket.class,
                TorielHealTogglePacket::encode,
                TorielHealTogglePacket::decode,
                TorielHealTogglePacket::handle);
        CHANNEL.registerMessage(packetId++, AsgoreFirePacket.class,
                AsgoreFirePacket::encode,
                AsgoreFirePacket::decode,
                AsgoreFirePacket::handle);
        CHANNEL.registerMessage(packetId++, AsgoreShockwavePacket.class,
                AsgoreShockwavePacket::encode,
                AsgoreShockwavePacket::decode,
                AsgoreShockwavePacket::handle);
        // The handlers of this sync type and the next three only write client-side maps.
        // PacketHealBeam and PacketHealUber send PacketHealBeamSync and PacketUberSync from their
        // server handlers.
        CHANNEL.registerMessage(packetId++, PacketStatsSync.class,
                PacketStatsSync::encode,
                PacketStatsSync::decode,
                PacketStatsSync::handle);
        CHANNEL.registerMessage(packetId++, PacketRoleSync.class,
                PacketRoleSync::encode,
                PacketRoleSync::decode,
                PacketRoleSync::handle);
        CHANNEL.registerMessage(packetId++, PacketHealBeamSync.class,
                PacketHealBeamSync::encode,
                PacketHealBeamSync::decode,
                PacketHealBeamSync::handle);
        CHANNEL.registerMessage(packetId++, PacketUberSync.class,
                PacketUberSync::encode,
                PacketUberSync::decode,
                PacketUberSync::handle);
        CHANNEL.registerMessage(packetId++, DisbeliefDashPacket.class,
                DisbeliefDashPacket::encode,
                DisbeliefDashPacket::decode,
                DisbeliefDashPacket::handle);
        CHANNEL.registerMessage(packetId++, DisbeliefKnockbackPacket.class,
                DisbeliefKnockbackPacket::encode,
                DisbeliefKnockbackPacket::decode,
                DisbeliefKnockbackPacket::handle);
        CHANNEL.registerMessage(
                packetId++,
                MettatonTriviaPacket.class,
                MettatonTriviaPacket::encode,
                MettatonTriviaPacket::decode,
                MettatonTriviaPacket::handle
        );
        CHANNEL.registerMessage(
                packetId++,
                MettatonTriviaAnswerPacket.class,
                MettatonTriviaAnswerPacket::encode,
                MettatonTriviaAnswerPacket::decode,
                MettatonTriviaAnswerPacket::handle
        );
        CHANNEL.registerMessage(packetId++,
                MettatonSlapPacket.class,
                MettatonSlapPacket::encode,
                MettatonSlapPacket::decode,
                MettatonSlapPacket::handle);
        // SansEffectPacket is last and gets id 30. Types added after it take ids from 31 on
        // without moving any existing id.
        CHANNEL.registerMessage(packetId++,
                SansEffectPacket.class,
                SansEffectPacket::encode,
                SansEffectPacket::decode,
                SansEffectPacket::handle);
    }
}

/*
 * Registers the /Role, /lb, /dp and /him commands and runs a server tick that can hand out the
 * gaster role. /Role claims a role unless another online player holds it. /lb and /dp are gated by
 * m_6761_(2); they force the sans or papyrus role and jump straight to a chosen Sans phase or
 * disbelief phase. /him forces the gaster role if nobody else has it. The tick handler gives it to
 * a random online player with no role while no gaster exists. All role state is read and written
 * through Stats.
 */
package com.yourname.yourmod;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class RoleCommand {

    /**
     * This single Random serves both the 1-in-200 spawn roll and the choice of player.
     */
    private static final Random RANDOM = new Random();
    /**
     * Counts server END ticks and is reset at 20, so the spawn check runs once every 20 ticks.
     */
    private static int tickCounter = 0;

    // ================= COMMAND REGISTER =================

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {

        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();

        // Each literal maps to a lowercase role id for setRole; Remove passes null, which setRole
        // stores as "none".
        d.register(Commands.m_82127_("Role")
                .then(Commands.m_82127_("Sans")
                        .executes(ctx -> setRole(ctx.getSource().m_81375_(), "sans")))
                .then(Commands.m_82127_("Papyrus")
                        .executes(ctx -> setRole(ctx.getSource().m_81375_(), "papyrus")))
                .then(Commands.m_82127_("Undyne")
                        .executes(ctx -> setRole(ctx.getSource().m_81375_(), "undyne")))
                .then(Commands.m_82127_("Frisk")
                        .executes(ctx -> setRole(ctx.getSource().m_81375_(), "frisk")))
                .then(Commands.m_82127_("Toriel")
                        .executes(ctx -> setRole(ctx.getSource().m_81375_(), "toriel")))
                .then(Commands.m_82127_("Asgore")
                        .executes(ctx -> setRole(ctx.getSource().m_81375_(), "asgore")))
                .then(Commands.m_82127_("Mettaton")
                        .executes(ctx -> setRole(ctx.getSource().m_81375_(), "mettaton")))
                .then(Commands.m_82127_("Remove")
                        .executes(ctx -> setRole(ctx.getSource().m_81375_(), null)))
        );

        // /lb 1/2/3 instantly applies phase to Sans

        d.register(Commands.m_82127_("lb")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("1")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            UUID id = player.m_20148_();

                            // Stats.setRole is called directly, so unlike /Role this skips the
                            // check for another online player already being sans; the same holds
                            // for the other /lb and /dp levels.
                            if (!Stats.hasRole(id, "sans")) {
                                Stats.setRole(id, "sans", player);
                            }

                            Stats.startSansPhase1(id, player);

                            player.m_213846_(Component.m_237113_("LB TEST: Phase 1"));
                            return 1;
                        }))

                .then(Commands.m_82127_("2")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            UUID id = player.m_20148_();

                            if (!Stats.hasRole(id, "sans")) {
                                Stats.setRole(id, "sans", player);
                            }

                            Stats.startSansPhase2(id, player);

                            player.m_213846_(Component.m_237113_("LB TEST: Phase 2"));
                            return 1;
                        }))

                .then(Commands.m_82127_("3")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            UUID id = player.m_20148_();

                            if (!Stats.hasRole(id, "sans")) {
                                Stats.setRole(id, "sans", player);
                            }

                            Stats.startSansPhase3(id, player);

                            player.m_213846_(Component.m_237113_("LB TEST: Phase 3"));
                            return 1;
                        }))
        );

        d.register(Commands.m_82127_("dp")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("1")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();

                            if (!Stats.hasRole(player.m_20148_(), "papyrus")) {
                                Stats.setRole(player.m_20148_(), "papyrus", player);
                            }

                            // Setting both death flags puts the state where a real run would be,
                            // and a phase-4 papyrus death in PapyrusEvents clears them again.
                            SansEvents.sansdead = true;
                            UndyneEvents.undynedead = true;
                            DisbeliefPhaseManager.startPhase1(player);

                            player.m_213846_(Component.m_237113_("DP TEST: Phase 1"));
                            return 1;
                        }))

                .then(Commands.m_82127_("2")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();

                            if (!Stats.hasRole(player.m_20148_(), "papyrus")) {
                                Stats.setRole(player.m_20148_(), "papyrus", player);
                            }

                            SansEvents.sansdead = true;
                            UndyneEvents.undynedead = true;
                            // Each dp level calls only its own startPhase method, so it jumps
                            // straight there without passing through the earlier phases.
                            DisbeliefPhaseManager.startPhase2(player);

                            player.m_213846_(Component.m_237113_("DP TEST: Phase 2"));
                            return 1;
                        }))

                .then(Commands.m_82127_("3")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();

                            if (!Stats.hasRole(player.m_20148_(), "papyrus")) {
                                Stats.setRole(player.m_20148_(), "papyrus", player);
                            }

                            SansEvents.sansdead = true;
                            UndyneEvents.undynedead = true;
                            DisbeliefPhaseManager.startPhase3(player);

                            player.m_213846_(Component.m_237113_("DP TEST: Phase 3"));
                            return 1;
                        }))

                .then(Commands.m_82127_("4")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();

                            if (!Stats.hasRole(player.m_20148_(), "papyrus")) {
                                Stats.setRole(player.m_20148_(), "papyrus", player);
                            }

                            SansEvents.sansdead = true;
                            UndyneEvents.undynedead = true;
                            // Phase 4 is the only phase in which a papyrus death triggers the full
                            // reset in PapyrusEvents.
                            DisbeliefPhaseManager.startPhase4(player);

                            player.m_213846_(Component.m_237113_("DP TEST: Phase 4"));
                            return 1;
                        }))
        );


        // /him activation

        d.register(Commands.m_82127_("him")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {

                    ServerPlayer player = ctx.getSource().m_81375_();
                    UUID id = player.m_20148_();

                    // A gaster held by someone else blocks the command with result 0, while a
                    // caller who is already gaster falls through to the next check and gets 1.
                    if (Stats.anyGasterExists()
                            && !"gaster".equals(Stats.getRole(id))) {

                        player.m_213846_(
                                Component.m_237113_("§cGaster is already taken.")
                        );
                        return 0;
                    }

                    if ("gaster".equals(Stats.getRole(id))) {
                        player.m_213846_(
                                Component.m_237113_("§7You are already Gaster.")
                        );
                        return 1;
                    }

                    // Only /him refills stamina and zeroes physicality and void; the automatic
                    // assignment in onServerTick sets the role alone.
                    Stats.setRole(id, "gaster", player);

                    Stats.setStamina(id, Stats.getMaxStamina(id));
                    Stats.setPhysicality(id, 0);
                    GasterStats.setVoid(id, 0);

                    player.m_213846_(
                            Component.m_237113_("§5[HIM ACTIVATED] Gaster mode forced")
                    );

                    return 1;
                }));
    }

    // ================= ROLE SETTER =================

    private static int setRole(ServerPlayer player, String role) {

        UUID id = player.m_20148_();

        // Null means removal and skips the taken check; any other role is lowercased and then
        // refused with 0 if another online player holds it.
        if (role == null) {
            Stats.setRole(id, "none", player);
            player.m_213846_(Component.m_237113_("❌ Role removed"));
            return 1;
        }

        role = role.toLowerCase();

        // Only players in the online list are compared, so roles stored for anyone else are not
        // consulted.
        for (ServerPlayer p : player.f_8924_.m_6846_().m_11314_()) {
            // The caller is skipped, so re-claiming one's own role succeeds.
            if (!p.m_20148_().equals(id) && role.equals(Stats.getRole(p.m_20148_()))) {
                player.m_213846_(
                        Component.m_237113_("❌ " + role.toUpperCase() +
                                " is already taken by " + p.m_7755_().getString())
                );
                return 0;
            }
        }

        Stats.setRole(id, role, player);
        player.m_213846_(Component.m_237113_("✔ Role set to: " + role.toUpperCase()));
        return 1;
    }

    // ================= GASTER AUTO SPAWN =================

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {

        // With the 20-tick gate and a 1-in-200 roll, a successful roll comes on average once per
        // 4000 ticks, about 200 seconds, while no gaster exists.
        if (event.phase != TickEvent.Phase.END) return;

        tickCounter++;
        if (tickCounter < 20) return;
        // The counter is reset before the gaster and random checks, so the 20-tick rhythm holds
        // even when those checks return early.
        tickCounter = 0;

        MinecraftServer server = event.getServer();

        if (Stats.anyGasterExists()) return;
        if (RANDOM.nextInt(200) != 0) return;

        List<ServerPlayer> players = server.m_6846_().m_11314_();
        if (players.isEmpty()) return;

        // The player is picked uniformly, and one who already has a role ends the attempt without
        // a retry, so with two players of whom one has a role, half of the successful rolls assign
        // nothing.
        ServerPlayer chosen = players.get(RANDOM.nextInt(players.size()));
        UUID id = chosen.m_20148_();

        // getRole must not return null here, since equals is called on its result.
        if (!Stats.getRole(id).equals("none")) return;

        Stats.setRole(id, "gaster", chosen);

        chosen.m_213846_(
                Component.m_237113_("YOU ARE THE MAN WHO SPEAKS IN HANDS")
        );
    }
}

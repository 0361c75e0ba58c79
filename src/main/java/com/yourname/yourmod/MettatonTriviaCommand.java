/*
 * Registers the /mettatrivia command and hands its single word argument to
 * MettatonTriviaManager.checkAnswer; the clickable A to D chat lines built by sendAnswer run
 * exactly this command.
 */
package com.yourname.yourmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class MettatonTriviaCommand {

    /**
     * Builds a literal "mettatrivia" node with one "answer" child. word() takes one unquoted
     * token, so "/mettatrivia B" parses but "/mettatrivia B C" is rejected as trailing input.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher){

        dispatcher.register(
            Commands.m_82127_("mettatrivia")
                .then(Commands.m_82129_("answer", StringArgumentType.word())
                    .executes(context -> {

                        var source = context.getSource();

                        if(source.m_81373_() instanceof ServerPlayer player){

                            String answer = StringArgumentType.getString(context,"answer");

                            MettatonTriviaManager.checkAnswer(player, answer);

                            return 1;
                        }

                        // Returns 0, meaning no result, when the source's m_81373_ is not a
                        // ServerPlayer; no answer is checked then.
                        return 0;
                    }))
        );
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event){
        register(event.getDispatcher());
    }

}

/*
 * Runs a chat quiz. startTrivia gives each qualifying player near mettaton a random question,
 * slows them and sends clickable options. checkAnswer then settles a reply that arrives through
 * the /mettatrivia command. Between those two calls, the pending correct letter for each player
 * sits in ACTIVE_TRIVIA, keyed by UUID, and it is removed once answered, so each question can be
 * settled only once.
 */
package com.yourname.yourmod;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class MettatonTriviaManager {

    /**
     * Holds at most one pending answer per player: a second startTrivia before a reply overwrites
     * the first letter.
     */
    private static final Map<UUID, TriviaData> ACTIVE_TRIVIA = new HashMap<>();
    private static final Random RANDOM = new Random();

    public record TriviaQuestion(
            String question,
            String a,
            String b,
            String c,
            String d,
            String answer // "A","B","C","D"
    ) {}

    /**
     * Each player who passes the two checks draws a separate question, so two nearby players may
     * see different prompts. The battery drop of 4 happens once per call even if nobody was in
     * range, so 10 becomes 6.
     */
    public static void startTrivia(ServerPlayer mettaton){

        for(ServerPlayer player : mettaton.f_8924_.m_6846_().m_11314_()){

            if(player.m_9236_() == mettaton.m_9236_() && player.m_20270_(mettaton) <= 30){

                TriviaQuestion question = getRandomQuestion();

                ACTIVE_TRIVIA.put(
                        player.m_20148_(),
                        new TriviaData(
                                question.answer()
                        )
                );

                // Slowness for 10 seconds
                player.m_7292_(
                        new MobEffectInstance(
                                MobEffects.f_19597_,
                                200,
                                255,
                                false,
                                false
                        )
                );

                sendQuestion(player, question);
            }
        }

        // costs 4 battery
        MettatonEvents.setBattery(
                MettatonEvents.getBattery() - 4
        );
    }

    private static TriviaQuestion getRandomQuestion(){

        boolean lore = RANDOM.nextInt(200) == 0; // rare lore questions

        TriviaQuestion[] pool = lore ?
                MettatonTrivia.LORE :
                MettatonTrivia.NORMAL;

        return pool[RANDOM.nextInt(pool.length)];
    }

    private static void sendQuestion(ServerPlayer player, TriviaQuestion q){

        player.m_213846_(
                Component.m_237113_(
                        "§d[Mettaton Quiz Show]\n§f" + q.question()
                )
        );

        sendAnswer(player,"A",q.a());
        sendAnswer(player,"B",q.b());
        sendAnswer(player,"C",q.c());
        sendAnswer(player,"D",q.d());
    }

    /**
     * Each option is its own chat line, and its click runs "/mettatrivia <letter>", which comes
     * back here as checkAnswer's answer.
     */
    private static void sendAnswer(ServerPlayer player,String letter,String answer){

        player.m_213846_(
                Component.m_237113_(letter + ") " + answer)
                        .m_6270_(
                                Style.f_131099_.m_131142_(
                                        new ClickEvent(
                                                ClickEvent.Action.RUN_COMMAND,
                                                "/mettatrivia " + letter
                                        )
                                )
                        )
        );
    }

    public static void checkAnswer(ServerPlayer player,String answer){

        TriviaData data = ACTIVE_TRIVIA.get(player.m_20148_());

        // A reply with no pending question, such as a second click on an old option, ends here
        // with no message.
        if(data == null)
            return;

        // Any word other than the stored letter, including one that is not A to D at all, falls to
        // the wrong-answer branch and still uses up the question.
        if(data.correctAnswer.equalsIgnoreCase(answer)){

            player.m_213846_(
                    Component.m_237113_("§aCorrect!")
            );

        } else {

            player.m_6469_(
                    player.m_269291_().m_269264_(),
                    10
            );

            player.m_213846_(
                    Component.m_237113_("§cWrong answer!")
            );
        }

        player.m_21195_(MobEffects.f_19597_);

        ACTIVE_TRIVIA.remove(player.m_20148_());
    }

    public record TriviaData(String correctAnswer){}

}

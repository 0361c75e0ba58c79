/*
 * Holds the fixed question banks that MettatonTriviaManager draws from when it quizzes players: a
 * large everyday pool and a small rare pool. Each entry packs a prompt, four option texts in A to
 * D order and the letter of the correct one. Once a question is sent out, only that letter is
 * kept.
 */
package com.yourname.yourmod;

/**
 * Only static arrays live here and nothing is computed, so adding a question means adding one more
 * TriviaQuestion to an array.
 */
public class MettatonTrivia {

    /**
     * The default pool, used whenever the 1-in-200 lore roll fails; with 27 entries each one comes
     * up with chance 199/200 × 1/27, about 3.7% per draw. The last argument must be A, B, C or D
     * in either case, since checkAnswer compares it to the clicked letter with equalsIgnoreCase;
     * any other text makes every reply wrong. The fourth option string is shown beside "D)", so
     * option order and the letter have to be edited together.
     */
    public static final MettatonTriviaManager.TriviaQuestion[] NORMAL = {

            new MettatonTriviaManager.TriviaQuestion(
                    "How many legs does a spider have?",
                    "4","6","8","10","C"),

            new MettatonTriviaManager.TriviaQuestion(
                    "What material is used to make a diamond pickaxe?",
                    "Iron","Diamond","Gold","Stone","B"),

            new MettatonTriviaManager.TriviaQuestion(
                    "What color is the sky usually during a clear day?",
                    "Blue","Green","Red","Purple","A"),
            new MettatonTriviaManager.TriviaQuestion(
                    "how do you breathe?",
                    "lungs","i don't","air","bob","A"),
            new MettatonTriviaManager.TriviaQuestion(
                    "who made the mod?",
                    "sans","papyrus","jadldaiddjik","ERR","A"),
            new MettatonTriviaManager.TriviaQuestion(
                    "why are you seeing this?",
                    "bobby","Mettaton is bugging me","idk","no","B"),

                    new MettatonTriviaManager.TriviaQuestion(
            "What food does Papyrus love making?",
            "Spaghetti","Pizza","Soup","Cake","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "What is Sans known for telling?",
            "Bad jokes","Poems","Songs","Recipes","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "What kind of monster is Undyne?",
            "Ghost","Fish monster","Robot","Skeleton","B"),

    new MettatonTriviaManager.TriviaQuestion(
            "What is Mettaton famous for?",
            "Farming","Cooking","Entertainment","Mining","C"),

    new MettatonTriviaManager.TriviaQuestion(
            "What item do you use to mine stone in Minecraft?",
            "Sword","Pickaxe","Bow","Fishing Rod","B"),

    new MettatonTriviaManager.TriviaQuestion(
            "What color are Papyrus' bones?",
            "Blue","Green","Red","Yellow","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "Which character loves puzzles?",
            "Papyrus","Mettaton","Napstablook","Muffet","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "What does Sans usually wear?",
            "Armor","A hoodie","A suit","A cape","B"),

    new MettatonTriviaManager.TriviaQuestion(
            "What is a monster's magic usually based on?",
            "Technology","Their soul","Money","Food","B"),

    new MettatonTriviaManager.TriviaQuestion(
            "What instrument does a piano use?",
            "Strings","Lasers","Bones","Fire","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "What does a crafting table help you do?",
            "Sleep","Craft items","Fly","Teleport","B"),

    new MettatonTriviaManager.TriviaQuestion(
            "What type of creature is Napstablook?",
            "Skeleton","Ghost","Fish","Robot","B"),

    new MettatonTriviaManager.TriviaQuestion(
            "What does a furnace do in Minecraft?",
            "Cook and smelt","Grow crops","Enchant","Teleport","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "Who is known for saying 'NYEH HEH HEH!'?",
            "Sans","Papyrus","Asgore","Mettaton","B"),

    new MettatonTriviaManager.TriviaQuestion(
            "What is a creeper's favorite hobby?",
            "Dancing","Exploding","Mining","Cooking","B"),

    new MettatonTriviaManager.TriviaQuestion(
            "What does Mettaton use for his performances?",
            "A stage","A farm","A cave","A fortress","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "What happens when you break a diamond block without the right tool?",
            "It disappears","You get diamonds","It explodes","It turns into gold","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "What is the strongest emotion in many monster stories?",
            "Determination","Boredom","Hunger","Sleepiness","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "What does a shield protect you from?",
            "Damage","Hunger","Weather","Falling","A"),

    new MettatonTriviaManager.TriviaQuestion(
            "What does Mettaton enjoy most?",
            "Being forgotten","Being a star","Mining","Sleeping","B"),
    new MettatonTriviaManager.TriviaQuestion(
            "Is this quiz completely safe?",
            "Absolutely","totally","no","what's the question?","C")
    };

    /**
     * Rare pool, reached only when getRandomQuestion's nextInt(200) returns 0; with two entries
     * each question appears with chance 1/200 × 1/2, once in 400 draws on average. The array must
     * stay non-empty, because the draw calls nextInt(pool.length) and nextInt(0) throws. Option
     * texts may repeat, since only the stored letter decides correctness: in the first entry only
     * a click on the B line counts.
     */
    public static final MettatonTriviaManager.TriviaQuestion[] LORE = {

            new MettatonTriviaManager.TriviaQuestion(
                    "can i see you?",
                    "yes","yes","yes","yes","B"),

                    new MettatonTriviaManager.TriviaQuestion(
                    "how many books are there?",
                    "idk","a lot","a little","server isn't out yet","D")
    };

}

// Stand-in for Brigadier's CommandDispatcher: parses a line word by word down the literal and
// argument tree, honouring each node's requirement, and runs the command it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /** Runs the line (without its slash); throws IllegalArgumentException when it does not parse. */
    public int execute(String input, S source) {
        String[] words = input.trim().split("\\s+");
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < words.length; i++) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> l && l.getLiteral().equals(words[i])) { next = child; break; }
                if (child instanceof RequiredArgumentBuilder<?, ?> a && next == null) {
                    Object value = a.getType().parse(words[i]);
                    if (value != null) { arguments.put(a.getName(), value); next = child; }
                }
            }
            if (next == null) throw new IllegalArgumentException(i == 0 ? "Unknown command" : "Incorrect argument for command: " + words[i]);
            node = next;
        }
        if (node.getCommand() == null) throw new IllegalArgumentException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}

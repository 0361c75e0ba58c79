// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final int permission;

    public CommandSourceStack(Entity entity, int permission) { this.entity = entity; this.permission = permission; }

    public ServerPlayer m_81375_() {
        if (entity instanceof ServerPlayer p) return p;
        // Throws IllegalArgumentException, where the game throws CommandSyntaxException.
        throw new IllegalArgumentException("A player is required to run this command here");
    }
    public Entity m_81373_() { return entity; }
    public boolean m_6761_(int level) { return permission >= level; }
}

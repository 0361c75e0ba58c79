// Stand-in for Minecraft's ClientLevel: the client's view of its player's server level, with the
// LocalPlayer in place of its ServerPlayer.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import standin.Game;
import standin.World;

public class ClientLevel extends Level {
    public ClientLevel() { super(true, new net.minecraft.util.RandomSource(0)); }

    @Override protected World world() { return Game.worldOf(Game.clientServerPlayer().m_9236_()); }

    @Override
    protected List<Entity> all() {
        Entity self = Game.clientServerPlayer();
        return world().entities.stream().map(e -> e == self ? (Entity) Minecraft.m_91087_().f_91074_ : e).toList();
    }

    @Override
    public List<Player> m_6907_() {
        return all().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public Iterable<Entity> m_104735_() { return all(); }
}

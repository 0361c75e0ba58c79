// Stand-in for Minecraft's Level: queries and changes over the host's World.
package net.minecraft.world.level;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import standin.Game;
import standin.World;

/**
 * Keeps blocks, entities and time in the host's World, but effects such as explosions, sounds and
 * particles only print a line in this stub, unlike Minecraft, where explosions change the world
 * and sounds and particles reach clients.
 */
public abstract class Level {
    public enum ExplosionInteraction { NONE }

    public final boolean f_46443_, isClientSide;
    public final RandomSource f_46441_;

    protected Level(boolean clientSide, RandomSource random) {
        this.f_46443_ = this.isClientSide = clientSide;
        this.f_46441_ = random;
    }

    protected abstract World world();
    protected abstract List<Entity> all();
    public MinecraftServer getServer() { return null; }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return world().key; }
    public long m_46467_() { return world().time; }
    /**
     * Build limits are fixed at -64 and 320 in this stub, whereas Minecraft takes them from the
     * level's dimension.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }

    public BlockState m_8055_(BlockPos pos) { return world().get(pos); }
    /**
     * The flags are ignored and true is always returned, whereas Minecraft can refuse the change
     * and return false.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { world().set(pos, state); return true; }
    /**
     * The position is ignored and one shared value from Game is returned, unlike Minecraft, where
     * light depends on the block position.
     */
    public int m_46803_(BlockPos pos) { return Game.light; }
    public int m_277086_(BlockPos pos) { return world().power.getOrDefault(pos, 0); }

    public boolean m_7967_(Entity entity) {
        world().add(entity);
        Game.say("spawn " + entity + " at " + entity.m_20182_());
        return true;
    }
    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return all().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_6084_() && e.m_20191_().intersects(box) && filter.test(e)).toList();
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) { return m_6249_(except, box, filter); }
    public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }

    public abstract List<? extends Player> m_6907_();
    public List<? extends Player> players() { return m_6907_(); }
    public Player m_46003_(UUID id) { return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }
    public Entity m_6815_(int id) { return all().stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null); }
    public Player m_45924_(double x, double y, double z, double maxDistance, boolean creativeOnly) {
        Vec3 at = new Vec3(x, y, z);
        return m_6907_().stream().filter(p -> maxDistance < 0 || p.m_20182_().m_82554_(at) <= maxDistance)
                .min(Comparator.comparingDouble(p -> p.m_20182_().m_82554_(at))).orElse(null);
    }

    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        say("explosion of " + power + " at " + new Vec3(x, y, z));
    }
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        say("sound " + sound + " at " + new Vec3(x, y, z));
    }
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delay) {
        m_6263_(null, x, y, z, sound, source, volume, pitch);
    }
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        say("particle " + particle + " at " + new Vec3(x, y, z));
    }

    private void say(String line) { Game.say((f_46443_ ? "client " : "") + line); }
}

// Stand-in for Minecraft's Entity (with Forge's additions).
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

import standin.Body;
import standin.Game;

public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();

    public int f_19797_, tickCount;
    public boolean f_19812_;
    public boolean f_19864_, hurtMarked;
    public float f_19789_;
    public boolean f_19794_;
    public int f_19802_;
    public float f_19859_, f_19860_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    protected final Body body;
    private final EntityType<?> type;
    private final int id = IDS.incrementAndGet();
    private final RandomSource random = new RandomSource(id);
    private final CompoundTag persistentData = new CompoundTag();
    private Level level;
    private boolean removed, noGravity;
    private int fireTicks;
    private Component customName;
    protected float width = 0.6f, height = 1.8f;

    public Entity(EntityType<?> type, Level level) { this(type, level, new Body()); }

    protected Entity(EntityType<?> type, Level level, Body body) {
        this.type = type;
        this.level = level;
        this.body = body;
        if (type != null) { width = type.width; height = type.height; }
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    /** The packet that spawns this entity on a client; the game's entities build theirs, a mod's must. */
    public abstract Packet<ClientGamePacketListener> m_5654_();

    public EntityType<?> getType() { return type; }
    public UUID m_20148_() { return body.uuid; }
    public UUID getUUID() { return m_20148_(); }
    public int m_19879_() { return id; }
    public Level m_9236_() { return level; }
    public Level level() { return level; }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel s ? s.getServer() : null; }
    public RandomSource m_217043_() { return random; }
    public RandomSource getRandom() { return random; }
    /**
     * A new DamageSources is made on each call here; the game returns the level's shared one.
     */
    public DamageSources m_269291_() { return new DamageSources(); }
    public CompoundTag getPersistentData() { return persistentData; }
    /**
     * Without a custom name this falls back to toString here; the game uses the entity type's
     * description.
     */
    public Component m_7755_() { return customName != null ? customName : Component.m_237113_(toString()); }
    public void m_6593_(Component name) { customName = name; }

    public Vec3 m_20182_() { return new Vec3(body.x, body.y, body.z); }
    public Vec3 position() { return m_20182_(); }
    public double m_20185_() { return body.x; }
    public double m_20186_() { return body.y; }
    public double m_20189_() { return body.z; }
    public double getX() { return body.x; }
    public double getY() { return body.y; }
    public double getZ() { return body.z; }
    public float m_20192_() { return height * 0.85f; }
    public double m_20188_() { return body.y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(body.x, m_20188_(), body.z); }
    public float m_20206_() { return height; }
    public AABB m_20191_() { return new AABB(body.x - width / 2, body.y, body.z - width / 2, body.x + width / 2, body.y + height, body.z + width / 2); }
    public AABB getBoundingBox() { return m_20191_(); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(body.x), (int) Math.floor(body.y), (int) Math.floor(body.z)); }
    public void m_6034_(double x, double y, double z) { body.x = x; body.y = y; body.z = z; }
    public void teleportTo(double x, double y, double z) { m_6034_(x, y, z); }

    public Vec3 m_20184_() { return body.motion; }
    public void m_20334_(double x, double y, double z) { body.motion = new Vec3(x, y, z); }
    public void m_20256_(Vec3 motion) { body.motion = motion; }
    public void setDeltaMovement(Vec3 motion) { m_20256_(motion); }
    public void m_5997_(double x, double y, double z) { body.motion = body.motion.m_82520_(x, y, z); f_19812_ = true; }

    public float m_146908_() { return body.yRot; }
    public float m_146909_() { return body.xRot; }
    public void m_146922_(float yRot) { body.yRot = yRot; }
    public void m_146926_(float xRot) { body.xRot = xRot; }
    public Vec3 m_20154_() {
        double p = Math.toRadians(body.xRot), y = Math.toRadians(body.yRot);
        return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
    public Vec3 getLookAngle() { return m_20154_(); }

    public float m_20270_(Entity other) { return (float) m_20182_().m_82554_(other.m_20182_()); }
    public float distanceTo(Entity other) { return m_20270_(other); }
    public double m_20280_(Entity other) { return m_20182_().m_82546_(other.m_20182_()).m_82556_(); }

    public boolean m_20096_() { return body.onGround; }
    public boolean m_20069_() { return body.water; }
    public boolean m_20142_() { return body.sprint; }
    public boolean m_6144_() { return body.shift; }
    public boolean m_20159_() { return false; }
    public boolean m_20160_() { return false; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }
    /**
     * The flag is dropped here; the game stores it on the entity and syncs it.
     */
    public void m_6842_(boolean invisible) {}
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    /**
     * Also ignored here; the game stores and syncs it.
     */
    public void m_20225_(boolean silent) {}
    /**
     * Also ignored here; the game stores and syncs it.
     */
    public void m_20340_(boolean glowing) {}
    /**
     * This overwrites the remaining fire time even when the new time is shorter; the game only
     * ever raises it, and lowers it first by fire protection for living entities.
     */
    public void m_20254_(int seconds) { fireTicks = seconds * 20; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, body.x, body.y, body.z, sound, SoundSource.PLAYERS, volume, pitch);
    }

    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        return teleporter.placeEntity(this, (ServerLevel) level, destination, body.yRot, portal -> {
            Game.worldOf(level).remove(this);
            level = destination;
            Game.worldOf(level).add(this);
            Game.say(this + " changed dimension to " + destination.m_46472_());
            return this;
        });
    }

    public void m_8119_() {
        baseTick();
        // The game's base entity tick does no moving or gravity; here every entity moves and falls
        // each tick.
        move(body.motion);
        if (!noGravity && !body.onGround) body.motion = body.motion.m_82520_(0, -0.08, 0);
    }

    protected void baseTick() {
        f_19797_++;
        tickCount++;
        if (fireTicks > 0) fireTicks--;
    }

    public boolean isNoGravity() { return noGravity; }
    public boolean isOnFire() { return fireTicks > 0; }

    /** Moves by the given amount; a solid block stops a fall and sets on-ground. */
    private void move(Vec3 by) {
        double nx = body.x + by.x, ny = body.y + by.f_82480_, nz = body.z + by.z;
        boolean ground = false;
        // Only downward moves meet blocks here; the game collides on all three axes.
        if (!f_19794_ && by.f_82480_ <= 0) {
            int bx = (int) Math.floor(nx), bz = (int) Math.floor(nz);
            for (int c = (int) Math.ceil(body.y) - 1; c >= (int) Math.floor(ny); c--) {
                if (Game.worldOf(level).solid(bx, c, bz)) { ny = c + 1; ground = true; break; }
            }
            if (!ground && ny == Math.floor(ny)) ground = Game.worldOf(level).solid(bx, (int) ny - 1, bz);
        }
        body.x = nx; body.y = ny; body.z = nz;
        body.onGround = ground;
        if (ground && body.motion.f_82480_ < 0) body.motion = new Vec3(body.motion.x, 0, body.motion.z);
    }

    @Override public String toString() { return (type != null ? type.toString() : getClass().getSimpleName()) + "#" + id; }
}

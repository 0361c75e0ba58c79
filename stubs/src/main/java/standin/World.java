// The host's state of one level: its entities, its blocks (stone below y 0, air above, unless
// set), redstone power and time.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class World {
    public final ResourceKey<Level> key;
    public final RandomSource random;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, Integer> power = new HashMap<>();
    private final Map<Long, BlockState> blocks = new HashMap<>();
    public ServerLevel level;
    public long time;

    public World(ResourceKey<Level> key, long seed) {
        this.key = key;
        this.random = new RandomSource(seed);
    }

    private static long pack(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    private static BlockState plain(int y) { return (y < 0 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_(); }

    public BlockState get(int x, int y, int z) { return blocks.getOrDefault(pack(x, y, z), plain(y)); }
    public BlockState get(BlockPos p) { return get(p.m_123341_(), p.m_123342_(), p.m_123343_()); }

    public void set(BlockPos p, BlockState state) {
        long k = pack(p.m_123341_(), p.m_123342_(), p.m_123343_());
        if (state.equals(plain(p.m_123342_()))) blocks.remove(k);
        else blocks.put(k, state);
    }

    public boolean solid(int x, int y, int z) { return get(x, y, z).blocksMotion(); }

    public void add(Entity e) { if (!entities.contains(e)) entities.add(e); }
    public void remove(Entity e) { entities.remove(e); }

    /** Block counts by name over a box, both corners included. */
    public Map<String, Integer> count(int x1, int y1, int z1, int x2, int y2, int z2) {
        Map<String, Integer> counts = new TreeMap<>();
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
                    counts.merge(get(x, y, z).toString(), 1, Integer::sum);
        return counts;
    }

    /** Calls entityInside for each set block that the entity overlaps. */
    public void touch(Entity e) {
        var box = e.m_20191_();
        // The box's edges count here, so a box whose maxX is exactly 3.0 also visits blocks at x
        // 3, while Minecraft first shrinks the box by 1.0E-7 on each side and would skip them.
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) {
                    BlockState s = blocks.get(pack(x, y, z));
                    if (s != null && e.m_6084_() && e.m_9236_() == level) s.getBlock().m_7892_(s, level, new BlockPos(x, y, z), e);
                }
    }
}

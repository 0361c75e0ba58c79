// What one frame's entity renderers drew: for each entity, the textures and model cubes.
package standin;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;

public class Frame implements MultiBufferSource {
    public static class Buffer implements VertexConsumer {
        final String texture;
        int cubes;

        Buffer(String texture) { this.texture = texture; }

        public void cubes(int n) { cubes += n; }
    }

    private final Entity entity;
    private final List<Buffer> buffers = new ArrayList<>();

    public Frame(Entity entity) { this.entity = entity; }

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        Buffer b = new Buffer(type.toString());
        buffers.add(b);
        return b;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("render " + entity);
        for (Buffer b : buffers) s.append(": texture ").append(b.texture).append(", ").append(b.cubes).append(" cubes");
        return s.toString();
    }
}

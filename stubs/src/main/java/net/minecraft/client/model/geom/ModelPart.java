// Stand-in for Minecraft's ModelPart: drawing it hands its cubes to the frame being drawn.
package net.minecraft.client.model.geom;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import standin.Frame;

public class ModelPart {
    private final int cubes;
    private final List<ModelPart> children;

    public ModelPart(int cubes, List<ModelPart> children) { this.cubes = cubes; this.children = children; }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // Counts cubes only; the pose stack, light and colour go unused.
        if (consumer instanceof Frame.Buffer buffer) buffer.cubes(cubes);
        for (ModelPart child : children) child.render(poseStack, consumer, light, overlay, r, g, b, a);
    }
}

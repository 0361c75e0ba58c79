/*
 * Builds a shaft part and a tip part on a 32 by 32 texture and draws both from the root.
 * WingdingArrowRenderer fetches the part through LAYER_LOCATION and does the tilting and halving.
 */
package com.yourname.yourmod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Spear: a long shaft along Y with a wider tip at its top end; SpearRenderer tilts it to lie along
 * the facing.
 */
public class spear<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("yourmod", "spear"), "main");

    private final ModelPart root;

    public spear(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The shaft runs from Y -12 to 12, 24 units centred on the origin; its unwrap is 4 by 25
        // texels at 0,0.
        root.addOrReplaceChild("shaft", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-0.5f, -12.0f, -0.5f, 1, 24, 1),
                PartPose.ZERO);
        // Model Y grows downward, so Y -16..-12 is the top end; it meets the shaft at -12 and
        // makes the whole spear 28 units long. Its 12 by 7 texel unwrap starts at column 4, beside
        // the shaft's.
        root.addOrReplaceChild("tip", CubeListBuilder.create()
                .texOffs(4, 0).addBox(-1.5f, -16.0f, -1.5f, 3, 4, 3),
                PartPose.ZERO);

        return LayerDefinition.create(mesh, 32, 32);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vc, int light, int overlay,
                        float r, float g, float b, float a) {
        root.render(poseStack, vc, light, overlay, r, g, b, a);
    }
}

/*
 * Builds a two-part hand mesh on a 32 by 32 texture and draws the whole root. GasterHandRenderer
 * gets the part through LAYER_LOCATION and does all the turning.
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
 * Hand: a flat palm with a block of fingers above it, both facing along Z.
 */
public class GasterHandModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("yourmod", "gaster_hand"), "main");

    private final ModelPart root;

    public GasterHandModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The palm spans -4..4 on X and Y and is 2 units thick around Z = 0; its box unwraps to 20
        // by 10 texels at offset 0,0, filling rows 0 to 9.
        root.addOrReplaceChild("palm", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-4.0f, -4.0f, -1.0f, 8, 8, 2),
                PartPose.ZERO);
        // Model Y grows downward, so Y -10..-4 sits above the palm and meets it at -4 without
        // overlap. Its texture starts at row 10, just past the palm's, and takes 20 by 8 texels.
        root.addOrReplaceChild("fingers", CubeListBuilder.create()
                .texOffs(0, 10).addBox(-4.0f, -10.0f, -1.0f, 8, 6, 2),
                PartPose.ZERO);

        return LayerDefinition.create(mesh, 32, 32);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vc, int light, int overlay,
                        float r, float g, float b, float a) {
        root.render(poseStack, vc, light, overlay, r, g, b, a);
    }
}

/*
 * Defines and draws the blaster head as one cube on a 64 by 64 texture. Renderers pass
 * LAYER_LOCATION to ctx.m_174023_ and hand the returned part to the constructor, and m_7695_
 * simply draws that part.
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
 * Blaster head: a single cube centred on the origin; BeamRenderer also stretches it into a beam.
 */
public class GasterBlasterModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("yourmod", "gaster_blaster"), "main");

    private final ModelPart root;

    public GasterBlasterModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The box runs from -8 to 8 on each axis, so its 16 units, one block, are centred on the
        // entity's origin.
        root.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-8.0f, -8.0f, -8.0f, 16, 16, 16),
                PartPose.ZERO);

        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vc, int light, int overlay,
                        float r, float g, float b, float a) {
        // Colour and alpha go through unchanged; GasterBlasterRenderer and BeamRenderer both pass
        // 1.0 for all four.
        root.render(poseStack, vc, light, overlay, r, g, b, a);
    }
}

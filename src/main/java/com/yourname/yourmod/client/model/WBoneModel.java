/*
 * Builds one part out of three boxes on a 32 by 32 texture and draws it. WBoneRenderer fetches it
 * through LAYER_LOCATION and turns it to the bone's facing.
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
 * Bone: a thin shaft with a knob at each end, lying along Z (the facing direction once turned).
 */
public class WBoneModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("yourmod", "wbone"), "main");

    private final ModelPart root;

    public WBoneModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // End to end the bone is 16 units long on Z, from -8 to 8, centred on the origin. The
        // texture offsets stack the unwraps without overlap: the shaft takes 28 by 14 at rows
        // 0..13, the back knob 12 by 6 at rows 14..19 and the front knob 12 by 6 at rows 20..25,
        // all inside 32.
        root.addOrReplaceChild("bone", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-1.0f, -1.0f, -6.0f, 2, 2, 12)      // shaft
                .texOffs(0, 14).addBox(-2.0f, -2.0f, -8.0f, 4, 4, 2)      // back knob
                .texOffs(0, 20).addBox(-2.0f, -2.0f, 6.0f, 4, 4, 2),      // front knob
                PartPose.ZERO);

        return LayerDefinition.create(mesh, 32, 32);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vc, int light, int overlay,
                        float r, float g, float b, float a) {
        root.render(poseStack, vc, light, overlay, r, g, b, a);
    }
}

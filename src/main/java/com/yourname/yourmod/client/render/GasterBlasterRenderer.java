/*
 * Draws each GasterBlasterEntity by turning poseStack by the entity's two negated angles, then
 * rendering the head model once with a fixed vanilla block texture at full colour and opacity. The
 * other renderers follow the same steps and differ only in model, texture and extra transforms.
 */
package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.yourname.yourmod.client.model.GasterBlasterModel;
import com.yourname.yourmod.entity.GasterBlasterEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws GasterBlasterEntity with the blaster head model, textured with the vanilla bone block top.
 */
public class GasterBlasterRenderer extends EntityRenderer<GasterBlasterEntity> {
    private final GasterBlasterModel<GasterBlasterEntity> model;
    private static final ResourceLocation TEX =
            new ResourceLocation("minecraft", "textures/block/bone_block_top.png");

    public GasterBlasterRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // The model part is fetched once here and reused for every blaster drawn.
        this.model = new GasterBlasterModel<>(ctx.m_174023_(GasterBlasterModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GasterBlasterEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();

        // Turn by yaw, then pitch, as SpearRenderer does
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_()));
        // Each rotation applies in the frame left by the earlier one, so swapping the two would
        // tilt about a different axis.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-entity.m_146909_()));

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEX));
        // Colour and alpha are all 1.0, leaving the texture's colours as they are.
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(GasterBlasterEntity entity) {
        // Returns the same TEX that the draw binds.
        return TEX;
    }
}

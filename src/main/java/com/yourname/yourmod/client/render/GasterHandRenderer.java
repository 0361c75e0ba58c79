/*
 * Draws each GasterHandEntity the way the other renderers do, turning poseStack by the entity's
 * two negated angles. It then adds a spin read from getVisualRotation and renders the hand model
 * with a fixed vanilla texture. The spin is read on every draw, so any change to that value shows
 * in the next frame.
 */
package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.yourname.yourmod.client.model.GasterHandModel;
import com.yourname.yourmod.entity.GasterHandEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws GasterHandEntity with the hand model, spun by its visual rotation, textured with the
 * vanilla quartz block side.
 */
public class GasterHandRenderer extends EntityRenderer<GasterHandEntity> {
    private final GasterHandModel<GasterHandEntity> model;
    private static final ResourceLocation TEX =
            new ResourceLocation("minecraft", "textures/block/quartz_block_side.png");

    public GasterHandRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new GasterHandModel<>(ctx.m_174023_(GasterHandModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GasterHandEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();

        // Turn by yaw, then pitch, as SpearRenderer does
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_()));
        // This turn happens in the frame left by the first, so the order decides which axis the
        // pitch uses.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-entity.m_146909_()));

        // Spin the hand by its current rotation
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getVisualRotation()));

        // The rotations stack, so the spin about Axis.f_252436_ is taken in the tilted frame, not
        // about the world axis the first turn used.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEX));
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(GasterHandEntity entity) {
        // Returns the same TEX that the draw uses.
        return TEX;
    }
}

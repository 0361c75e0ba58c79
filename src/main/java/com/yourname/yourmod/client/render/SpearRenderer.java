/*
 * Draws a SpearEntity with the spear model and a diamond block texture. The constructor builds the
 * model from the layer registered in ClientModelLayers. Each render call saves the pose, orients
 * it from the entity's yaw and pitch, draws the model, and restores the pose.
 */
package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.yourname.yourmod.client.model.spear;
import com.yourname.yourmod.entity.SpearEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SpearRenderer extends EntityRenderer<SpearEntity> {
    private final spear<SpearEntity> model;
    private static final ResourceLocation TEX =
            new ResourceLocation("minecraft", "textures/block/diamond_block.png");

    public SpearRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Needs spear.LAYER_LOCATION to have been registered in ClientModelLayers by the time the
        // renderer is constructed.
        this.model = new spear<>(ctx.m_174023_(spear.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(SpearEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Saved here and restored at the end so the rotations below do not carry over into
        // whatever renders after the spear.
        poseStack.m_85836_();

        // === ROTATION LOGIC ===
        float yaw   = entity.m_146908_();
        // Yaw is applied before pitch, and the fixed -90 tilt comes last, so each rotation acts in
        // the frame left by the one before it. Both angles are negated before use.
        float pitch = entity.m_146909_();

        // 1. Rotate by yaw (horizontal facing)
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw));

        // 2. Rotate by pitch (up/down)
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch));

        // 3. Tilt shaft 90° upright
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f)); // Upright shaft

        // === RENDER MODEL ===
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEX));
        // All four colour factors are 1.0, so the texture is drawn untinted and fully opaque at
        // the supplied light value.
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(SpearEntity entity) {
        // Returns the same texture the render call binds, so the two stay in step.
        return TEX;
    }
}

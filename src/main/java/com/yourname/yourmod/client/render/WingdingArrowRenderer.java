/*
 * Draws each WingdingArrowEntity with the spear model. poseStack is turned by the entity's two
 * negated angles, tilted so the shaft lies along the facing and halved, and the model is then
 * rendered with a fixed vanilla texture.
 */
package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.yourname.yourmod.client.model.spear;
import com.yourname.yourmod.entity.WingdingArrowEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws WingdingArrowEntity with the spear model at half size, textured with vanilla obsidian.
 */
public class WingdingArrowRenderer extends EntityRenderer<WingdingArrowEntity> {
    private final spear<WingdingArrowEntity> model;
    private static final ResourceLocation TEX =
            new ResourceLocation("minecraft", "textures/block/obsidian.png");

    public WingdingArrowRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Uses spear's LAYER_LOCATION, so the arrow shares that model's mesh and 32 by 32 texture
        // layout.
        this.model = new spear<>(ctx.m_174023_(spear.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(WingdingArrowEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();

        // Turn by yaw, then pitch, as SpearRenderer does
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-entity.m_146909_()));

        // Tilt the shaft to lie along the facing, as SpearRenderer does, and halve its size
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));
        // The scale is the same on all three axes, so it gives the same shape before or after the
        // turns; the 28-unit spear is drawn 14 units long.
        poseStack.scale(0.5f, 0.5f, 0.5f);

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEX));
        // Full colour and opacity leave the texture as it is.
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(WingdingArrowEntity entity) {
        // Returns the same TEX that the draw binds.
        return TEX;
    }
}

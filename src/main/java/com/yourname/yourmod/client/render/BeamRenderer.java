package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.yourname.yourmod.client.model.GasterBlasterModel;
import com.yourname.yourmod.entity.BeamEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws BeamEntity with the blaster head cube stretched into a long thin beam, textured with the
 * vanilla white concrete image.
 */
public class BeamRenderer extends EntityRenderer<BeamEntity> {
    private final GasterBlasterModel<BeamEntity> model;
    private static final ResourceLocation TEX =
            new ResourceLocation("minecraft", "textures/block/white_concrete.png");

    public BeamRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new GasterBlasterModel<>(ctx.m_174023_(GasterBlasterModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(BeamEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();

        // Turn by yaw, then pitch, as SpearRenderer does
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-entity.m_146909_()));

        // Stretch the head cube: thin across, long along the facing (Z)
        poseStack.scale(0.25f, 0.25f, 8.0f);

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEX));
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(BeamEntity entity) {
        return TEX;
    }
}

/*
 * Runs only on the client, subscribed to the mod event bus. When the renderer layer-registration
 * event fires, it pairs each model class's LAYER_LOCATION with its createBodyLayer factory.
 */
package com.yourname.yourmod.client.model;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Central place to register all custom entity model layers.
 */
@Mod.EventBusSubscriber(modid = "yourmod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModelLayers {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // A layer must be registered here before a renderer can look it up by LAYER_LOCATION.
        // SpearRenderer, for one, asks its context for spear.LAYER_LOCATION in its constructor.
        event.registerLayerDefinition(WBoneModel.LAYER_LOCATION, WBoneModel::createBodyLayer);
        event.registerLayerDefinition(GasterBlasterModel.LAYER_LOCATION, GasterBlasterModel::createBodyLayer);
        event.registerLayerDefinition(GasterHandModel.LAYER_LOCATION, GasterHandModel::createBodyLayer);
        event.registerLayerDefinition(spear.LAYER_LOCATION, spear::createBodyLayer);
    }
}

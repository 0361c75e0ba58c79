/*
 * Draws the local player's heal beam as red dust particles every client tick. The target UUID
 * comes from PacketHealBeam.CLIENT_HEAL_TARGET, keyed by the local player's UUID. If there is no
 * entry, or no loaded player has that UUID, nothing is drawn.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.PacketHealBeam;

import java.util.UUID;
import java.util.stream.StreamSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class FriskClientTickEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        UUID targetId = PacketHealBeam.CLIENT_HEAL_TARGET.get(mc.f_91074_.m_20148_());
        if (targetId == null) return;

        // Linear scan over every entity the client world holds for rendering.
        Entity target = StreamSupport.stream(mc.f_91073_.m_104735_().spliterator(), false)
                .filter(e -> e.m_20148_().equals(targetId))
                .findFirst()
                .orElse(null);

        if (!(target instanceof Player)) return;

        Vec3 start = mc.f_91074_.m_146892_();
        // The beam ends at 0.65 of the target's height above its feet, for example 1.17 blocks up
        // for a 1.8-tall player.
        Vec3 end = target.m_20182_().m_82520_(0, target.m_20206_() * 0.65, 0);

        Vec3 diff = end.m_82546_(start);

        int points = 30;
        // i runs from 0 to 30 inclusive, giving 31 evenly spaced points with t from 0 to 1, so
        // both ends get a particle.
        for (int i = 0; i <= points; i++) {
            double t = (double) i / points;
            Vec3 pos = start.m_82549_(diff.m_82490_(t));

            mc.f_91073_.m_7106_(
                    new DustParticleOptions(new Vector3f(1f, 0f, 0f), 1f),
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    0, 0, 0
            );
        }
    }
}

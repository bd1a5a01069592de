/*
 * After each GUI overlay render, while `ClientProgress.building` is set, this handler draws a
 * 182-wide, 5-tall bar. The bar is centred horizontally using `m_85445_` and sits 40 units above
 * `m_85446_`. A grey background is drawn first, then a green fill over it whose length is
 * proportional to progress over `requiredTicks`.
 */
package com.dalmeno.constructiontimer.events;

import com.dalmeno.constructiontimer.data.ClientProgress;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "constructiontimer", value = Dist.CLIENT)
public class ProgressBarOverlay {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {

        if (!ClientProgress.building) return;

        float percent = ClientProgress.progress / ClientProgress.requiredTicks;

        int barWidth = 182;
        // Worked example: progress 30 of 60 gives 0.5, so 91 of the 182 units are filled. The cast
        // truncates the fraction.
        int filled = (int) (barWidth * percent);

        int x = (event.getWindow().m_85445_() - barWidth) / 2;
        int y = event.getWindow().m_85446_() - 40;

        // Fondo gris
        event.getGuiGraphics().m_280509_(x, y, x + barWidth, y + 5, 0xFF555555);

        // Progreso verde
        event.getGuiGraphics().m_280509_(x, y, x + filled, y + 5, 0xFF00FF00);
    }
}

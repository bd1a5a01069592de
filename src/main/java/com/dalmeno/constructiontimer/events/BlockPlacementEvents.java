/*
 * A right-click on a block while holding a `BlockItem` cancels the normal placement. On the side
 * that passes the level check, it then registers a `PlacementData` under the player's UUID, with a
 * tick target taken from config and block hardness. `PlayerTickEvents` then advances that entry
 * and finishes it.
 */
package com.dalmeno.constructiontimer.events;

import com.dalmeno.constructiontimer.Config;
import com.dalmeno.constructiontimer.data.PlacementData;
import com.dalmeno.constructiontimer.data.PlacementManager;

import net.minecraft.world.item.BlockItem;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "constructiontimer")
public class BlockPlacementEvents
{
    @SubscribeEvent
    public static void onBlockPlace(PlayerInteractEvent.RightClickBlock event)
    {
        if (event.getEntity().m_7500_()) {
            return; // No hacer nada si el jugador está en modo creativo
        }
        // Cancelling happens before the side and pending checks. A second click while a placement
        // is pending is therefore still cancelled but otherwise ignored, which keeps each player
        // to one entry.
        if (event.getItemStack().m_41720_() instanceof BlockItem blockItem)
        {
            // Cancelar la colocación inmediata
            event.setCanceled(true);

            // Verificar si estamos en el servidor
            if (event.getEntity().m_9236_().m_5776_()) return;

            // Verificar si el jugador ya está construyendo
            if (PlacementManager.PLAYERS.containsKey(event.getEntity().m_20148_())) return;

            // Calcular el tiempo de espera
            var block = blockItem.m_40614_();
            // Hardness comes from the held item's block, evaluated at the clicked position. That
            // is the clicked block's position, not the neighbouring spot the new block will fill.
            var hardness = block.m_49966_().m_60800_(event.getEntity().m_9236_(), event.getPos());
            int bonus;
            // Any difficulty value outside the four cases adds no bonus.
            switch (event.getEntity().m_9236_().m_46791_())
            {
                case PEACEFUL -> bonus = Config.PEACEFUL_BONUS.get();
                case EASY -> bonus = Config.EASY_BONUS.get();
                case NORMAL -> bonus = Config.NORMAL_BONUS.get();
                case HARD -> bonus = Config.HARD_BONUS.get();
                default -> bonus = 0;
            }
            // Worked example: base 10 with the hard bonus 10 and hardness 2.0 gives 40 ticks. A
            // hardness of 0 gives 0 ticks, so the first tick's gain of 1 already completes the
            // placement.
            int tiempo = (int) ((Config.BASE_TIME.get() + bonus) * hardness);
            // The clicked position is stored so the tick handler can abort the placement once the
            // player's ray hit moves to another block.
            var playerBuildData = new PlacementData(event.getItemStack(), event.getPos(), tiempo, event.getFace(), event.getHand(), event.getHitVec());
            PlacementManager.PLAYERS.put(event.getEntity().m_20148_(), playerBuildData);

        }
    }
   
}

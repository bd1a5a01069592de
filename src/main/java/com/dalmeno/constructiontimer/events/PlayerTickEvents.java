/*
 * At the end of each player tick on the side that passes the level check, this handler advances
 * that player's entry from `PlacementManager` and sends the player a `ProgressPacket`. The entry
 * is removed, with a zeroed inactive packet, if the hand's item type changes, if `m_19907_(5, 0,
 * false)` hits no block, or if it hits a different position. Otherwise progress grows by 1 per
 * tick, adjusted by slowness or speed levels read from `Config`'s static fields. When progress
 * reaches `requiredTicks`, the handler calls `m_6225_` on the stored `BlockItem` with the saved
 * hand and hit result and clears the entry.
 */
package com.dalmeno.constructiontimer.events;

import com.dalmeno.constructiontimer.Config;
import com.dalmeno.constructiontimer.data.PlacementData;
import com.dalmeno.constructiontimer.data.PlacementManager;
import com.dalmeno.constructiontimer.network.PacketHandler;
import com.dalmeno.constructiontimer.network.ProgressPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "constructiontimer")
public class PlayerTickEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        // Limiting the handler to the END phase makes it run once per tick instead of once per
        // phase.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;

        PlacementData data = PlacementManager.PLAYERS.get(event.player.m_20148_());
        // The check below compares item types only, so a different stack of the same item keeps
        // the progress going.
        if (data == null) return;

        // Validar item
        if (event.player.m_21120_(data.hand).m_41720_() != data.itemStack.m_41720_()) {
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.player), new ProgressPacket(0, 0, false));
            PlacementManager.PLAYERS.remove(event.player.m_20148_());
            return;
        }

        HitResult hit = event.player.m_19907_(5, 0, false);

        // A ray hit that is not a block hit, such as an entity or empty air, aborts the placement.
        if (!(hit instanceof BlockHitResult blockHit)) {
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.player), new ProgressPacket(0, 0, false));
            PlacementManager.PLAYERS.remove(event.player.m_20148_());
            return;
        }

        // Validar mismo bloque
        if (!blockHit.m_82425_().equals(data.blockPos)) {
            // Here the hit lands on a block at another position, so the placement aborts.
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.player), new ProgressPacket(0, 0, false));
            PlacementManager.PLAYERS.remove(event.player.m_20148_());
            return;
        }

        // Progreso
        float add = 1f;
        
        // Slowness is checked first. If both effects are present, speed is ignored. Worked
        // example: amplifier 1 gives level 2, and with a 0.1 penalty the gain is 1 - 0.2 = 0.8.
        if (event.player.m_21023_(MobEffects.f_19597_)) {
            var effect =
                    event.player.m_21124_(MobEffects.f_19597_);

            int level = effect.m_19564_() + 1;
            add -= level * Config.slownessEffectPenalty;
            if (add < 0.1f) {
                add = 0.1f;
            }
        } 
        else if (event.player.m_21023_(MobEffects.f_19596_)) {

            var effect =
                    event.player.m_21124_(MobEffects.f_19596_);

            int level = effect.m_19564_() + 1;

            // Speed has no upper clamp. Amplifier 0 at 0.5 adds 0.5 to the base gain of 1.
            add += level * Config.speedEffectBonus;
        }

        data.progress += add;
        // The active packet goes out every tick, before the completion check, so the last one sent
        // can show progress at or past the target.
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.player), new ProgressPacket(data.progress, data.requiredTicks, true));

        // Using `>=` lets an overshoot, such as 40.5 against 40, still complete.
        if (data.progress >= data.requiredTicks) {

            // The stored stack held a `BlockItem` when the entry was created.
            BlockItem blockItem = (BlockItem) data.itemStack.m_41720_();
            UseOnContext ctx = new UseOnContext(event.player, data.hand, data.hitResult);
            blockItem.m_6225_(ctx);
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.player), new ProgressPacket(0, 0, false));
            // The entry is removed after the attempt whether or not the block was placed, so the
            // next click can start a new placement.
            PlacementManager.PLAYERS.remove(event.player.m_20148_());
        }
    }
}

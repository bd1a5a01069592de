/*
 * Handles a message that carries no payload. When it has a sending player, it deletes that
 * player's entry from PlacementManager.PLAYERS on the main thread and sends back a ProgressPacket
 * with progress 0, 0 required ticks and building false.
 */
package com.dalmeno.constructiontimer.network;

import com.dalmeno.constructiontimer.data.PlacementManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class CancelPlacementPacket {

    public static void encode(CancelPlacementPacket packet, FriendlyByteBuf buf) {
        // No data to encode
    }

    public static CancelPlacementPacket decode(FriendlyByteBuf buf) {
        return new CancelPlacementPacket();
    }

    public static void handle(CancelPlacementPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender is null when the message was not sent by a server-side player, so nothing
            // is changed or sent in that case.
            if (player != null) {
                PlacementManager.PLAYERS.remove(player.m_20148_());
                PacketHandler.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new ProgressPacket(0.0f, 0, false)
                );
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

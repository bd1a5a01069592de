/*
 * Carries a progress value, a required tick count and a building flag. encode writes them, decode
 * reads them back in the same order, and handle copies them into static fields of ClientProgress
 * on the receiving side.
 */
package com.dalmeno.constructiontimer.network;

import com.dalmeno.constructiontimer.data.ClientProgress;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ProgressPacket {

    public float progress;
    public int requiredTicks;
    public boolean building;

    public ProgressPacket(float progress, int requiredTicks, boolean building) {
        this.progress = progress;
        this.requiredTicks = requiredTicks;
        this.building = building;
    }

    public static void encode(ProgressPacket packet, FriendlyByteBuf buf) {
        // The write order (float, int, boolean) must match the read order in decode.
        buf.writeFloat(packet.progress);
        buf.writeInt(packet.requiredTicks);
        buf.writeBoolean(packet.building);
    }

    public static ProgressPacket decode(FriendlyByteBuf buf) {
        return new ProgressPacket(buf.readFloat(), buf.readInt(), buf.readBoolean());
    }

    public static void handle(ProgressPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The copy is queued with enqueueWork instead of running on the network thread, and the
        // packet is marked handled right away.
        ctx.get().enqueueWork(() -> {
            ClientProgress.progress = packet.progress;
            ClientProgress.requiredTicks = packet.requiredTicks;
            ClientProgress.building = packet.building;
        });
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Builds the mod's single SimpleChannel and registers both message types on it; register must run
 * before either packet is sent.
 */
package com.dalmeno.constructiontimer.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each side accepts a peer only when the version string it reports equals "1".
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("constructiontimer", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    public static void register() {
        // Ids come from the counter in call order, so ProgressPacket gets 0 and
        // CancelPlacementPacket gets 1; both ends must register in this same order.
        INSTANCE.registerMessage(packetId++, ProgressPacket.class, ProgressPacket::encode, ProgressPacket::decode, ProgressPacket::handle);
        INSTANCE.registerMessage(packetId++, CancelPlacementPacket.class, CancelPlacementPacket::encode, CancelPlacementPacket::decode, CancelPlacementPacket::handle);
    }
}

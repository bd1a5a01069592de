// Stand-in for Forge's PacketDistributor: PLAYER sends to that player's client, SERVER from it to the server.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public enum PacketDistributor {
    PLAYER, SERVER;

    public PacketTarget with(Supplier<ServerPlayer> player) { return new PacketTarget(this, player.get()); }

    public record PacketTarget(PacketDistributor direction, ServerPlayer player) {}
}

// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    /**
     * Has no block or item use results, unlike Forge's; cancelling is the only way a subscriber
     * can stop the click.
     */
    public static class RightClickBlock extends PlayerInteractEvent {
        private final Player player;
        private final InteractionHand hand;
        private final BlockPos pos;
        private final BlockHitResult hit;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) {
            this.player = player; this.hand = hand; this.pos = pos; this.hit = hit;
        }

        public Player getEntity() { return player; }
        public ItemStack getItemStack() { return player.m_21120_(hand); }
        public BlockPos getPos() { return pos; }
        public Direction getFace() { return hit.face; }
        public InteractionHand getHand() { return hand; }
        public BlockHitResult getHitVec() { return hit; }
    }
}

/*
 * Mutable record of one player's pending placement. It holds the stack, the clicked position, the
 * face, the hand and the hit result captured at the click, plus a progress counter that the tick
 * handler raises toward `requiredTicks`.
 */
package com.dalmeno.constructiontimer.data;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class PlacementData
{
    public ItemStack itemStack;
    public BlockPos blockPos;
    /**
     * Progress is a float because the gain per tick becomes fractional under speed or slowness. It
     * always starts at 0.
     */
    public float progress;
    public int requiredTicks;
    public InteractionHand hand;
    public Direction face;
    public BlockHitResult hitResult;

    public PlacementData(ItemStack itemStack, BlockPos blockPos, int required, Direction face, InteractionHand hand, BlockHitResult hit)
    {
        this.itemStack = itemStack;
        this.blockPos = blockPos;
        this.progress = 0;
        this.requiredTicks = required;
        this.hand = hand;
        this.face = face;
        this.hitResult = hit;
    }
}

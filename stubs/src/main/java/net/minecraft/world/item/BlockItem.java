// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) { this.block = block; }

    public Block m_40614_() { return block; }

    /**
     * Places beside the face with no checks and returns nothing, unlike Minecraft's useOn.
     */
    public void m_6225_(UseOnContext ctx) { ctx.player().level.blocks.put(ctx.hit().pos.relative(ctx.hit().face), block); }
}

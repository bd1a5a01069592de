// Stand-in for Minecraft's BlockState: its destroy speed is its block's hardness.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public float m_60800_(Level level, BlockPos pos) { return block.hardness(); }
}

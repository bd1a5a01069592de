// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.*;

/**
 * Holds no hit point, unlike Minecraft's.
 */
public class BlockHitResult extends HitResult {
    public final BlockPos pos;
    public final Direction face;

    public BlockHitResult(BlockPos pos, Direction face) { this.pos = pos; this.face = face; }

    public BlockPos m_82425_() { return pos; }
}

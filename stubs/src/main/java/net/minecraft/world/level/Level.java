// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.Block;

public class Level {
    public boolean clientSide;
    public Difficulty difficulty = Difficulty.NORMAL;
    /**
     * Absent positions give null, not Minecraft's air.
     */
    public final Map<BlockPos, Block> blocks = new LinkedHashMap<>();

    public boolean m_5776_() { return clientSide; }
    public Difficulty m_46791_() { return difficulty; }
}

/*
 * Forge constructs this class when it loads the mod; the constructor registers Config.SPEC as the
 * common config, then calls PacketHandler.register.
 */
package com.dalmeno.constructiontimer;

import com.dalmeno.constructiontimer.network.PacketHandler;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("constructiontimer")
public class ConstructionTimer
{
    public ConstructionTimer()
    {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        PacketHandler.register();
    }
}

// Stand-in for Minecraft's MobEffects: Slowness (f_19597_) and Speed (f_19596_).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(), f_19596_ = new MobEffect();
}

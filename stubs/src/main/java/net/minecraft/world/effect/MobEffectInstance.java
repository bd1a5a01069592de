// Stand-in for Minecraft's MobEffectInstance; amplifier 0 is level 1.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int amplifier) {
    public int m_19564_() { return amplifier; }
}

// Stand-in for Minecraft's Player: state that a host sets.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Player {
    public final UUID uuid = UUID.randomUUID();
    public final Level level;
    public boolean creative;
    public ItemStack mainHand = new ItemStack(new Item()), offHand = mainHand;
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    public HitResult lookedAt = new HitResult();

    public Player(Level level) { this.level = level; }

    public UUID m_20148_() { return uuid; }
    public boolean m_7500_() { return creative; }
    public Level m_9236_() { return level; }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    /**
     * Ignores all three arguments and returns the set hit, where Minecraft's pick traces a ray out
     * to the given distance.
     */
    public HitResult m_19907_(double distance, float partialTicks, boolean fluids) { return lookedAt; }
}

// Stand-in for Minecraft's HitResult; a plain one is nothing looked at.
package net.minecraft.world.phys;

public class HitResult {}

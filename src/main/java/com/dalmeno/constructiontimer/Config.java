/*
 * Defines a Forge config spec with seven range-checked entries that set how long a block placement
 * takes. `onLoad` copies the current values into plain static fields whenever a config event
 * reaches the mod bus. Every entry is defined on one shared builder in declaration order, so
 * `SPEC` must be built only after all of them. Placement start reads the spec values directly,
 * while the tick handler reads the static fields, which stay at zero until `onLoad` first runs.
 */
package com.dalmeno.constructiontimer;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "constructiontimer", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    /**
     * These static copies are refreshed only by `onLoad`. Until then each one holds the Java
     * default of zero.
     */
    public static int baseTime;
    public static int peacefulBonus;
    public static int easyBonus;
    public static int normalBonus;
    public static int hardBonus;
    public static double speedEffectBonus;
    public static double slownessEffectPenalty;

    /**
     * The entries below rely on static initializer order. Each `defineInRange` must run on this
     * builder before `build()` at the bottom.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    
    /**
     * Worked example: with `base_time` 10, a normal bonus of 5 and hardness 1.5, the placement
     * handler computes (10 + 5) * 1.5 = 22.5 and truncates it to 22 ticks.
     */
    public static final ForgeConfigSpec.IntValue BASE_TIME = BUILDER
        .comment(
            "Tiempo base de construccion.",
            "Formula: tiempo = (base_time + difficulty_bonus) * block_hardness",
            "Valor por defecto: 10",
            ""
        )
        .defineInRange("base_time", 10, 1, 100);
        
        /**
         * Each difficulty bonus is clamped to -10..30 and is added to `base_time` before the
         * multiplication, so a negative bonus shortens the wait.
         */
        public static final ForgeConfigSpec.IntValue PEACEFUL_BONUS = BUILDER
        .comment(
            "",
            "Bonificación según la dificultad.",
            "",
            "Valor por defecto: -5"
        )
        .defineInRange("peaceful_bonus", -5, -10, 30);
        
    public static final ForgeConfigSpec.IntValue EASY_BONUS = BUILDER
        .comment(
            "",
            "Valor por defecto: 0"
        )
        .defineInRange("easy_bonus", 0, -10, 30);
    
    public static final ForgeConfigSpec.IntValue NORMAL_BONUS = BUILDER
        .comment(
            "",
            "Valor por defecto: 5"
        )
        .defineInRange("normal_bonus", 5, -10, 30);
        
    public static final ForgeConfigSpec.IntValue HARD_BONUS = BUILDER
        .comment(
            "",
            "Valor por defecto: 10",
            ""
        )
        .defineInRange("hard_bonus", 10, -10, 30);
    
    /**
     * The bonus is added once per effect level to the base gain of 1 per tick. Level 1 at 0.5
     * gives 1.5 per tick, so 30 required ticks finish in 20.
     */
    public static final ForgeConfigSpec.DoubleValue SPEED_EFFECT_BONUS = BUILDER
        .comment(
            "",
            "Incremento de velocidad por nivel de Velocidad.",
            "Valor por defecto: 0.5",
            ""
        )
        .defineInRange("speed_effect_bonus", 0.5, 0.0, 0.7);
        
    /**
     * The penalty is subtracted once per level from the gain of 1 per tick. Level 3 at 0.1 gives
     * 0.7. The tick handler never lets the gain drop below 0.1.
     */
    public static final ForgeConfigSpec.DoubleValue SLOWNESS_EFFECT_PENALTY = BUILDER
        .comment(
            "",
            "Penalizacion por nivel de Lentitud.",
            "Valor por defecto: 0.1"
        )
        .defineInRange("slowness_effect_penalty", 0.1, 0.0, 0.3);
    
    public static final ForgeConfigSpec SPEC = BUILDER.build();
    
    /**
     * The handler receives every `ModConfigEvent`, for loading and reloading alike, and does not
     * check which config the event belongs to before copying all seven values.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        baseTime = BASE_TIME.get();
        peacefulBonus = PEACEFUL_BONUS.get();
        easyBonus = EASY_BONUS.get();
        normalBonus = NORMAL_BONUS.get();
        hardBonus = HARD_BONUS.get();
        speedEffectBonus = SPEED_EFFECT_BONUS.get();
        slownessEffectPenalty = SLOWNESS_EFFECT_PENALTY.get();
    }
}

/*
 * Drives the mod through the stub loader as the game would, posting right-click and player-tick
 * events on the Forge bus and checking the server's pending placement in PlacementManager.PLAYERS
 * and the client's mirror in ClientProgress. load() runs before each test: it rereads configs from
 * a fresh temporary folder, so values start at their defaults, and clears both static states,
 * because the mod is constructed only once per run.
 */
package com.dalmeno.constructiontimer;

import static org.junit.jupiter.api.Assertions.*;

import com.dalmeno.constructiontimer.data.*;
import com.dalmeno.constructiontimer.network.*;
import host.Game;
import java.awt.image.BufferedImage;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ConstructionTimerTest {
    static final BlockItem STONE = new BlockItem(new Block("stone", 1.5f));
    /**
     * The top face of (0,64,0), so a finished placement lands one above it, at (0,65,0), as
     * checked after the last tick.
     */
    static final BlockHitResult HIT = new BlockHitResult(new BlockPos(0, 64, 0), Direction.UP);
    @TempDir
    Path dir;
    Level level = new Level();
    ServerPlayer player = new ServerPlayer(level);
    InteractionHand hand = InteractionHand.MAIN_HAND;

    @BeforeEach
    void load() throws Exception {
        ModLoader.load(dir);
        PlacementManager.PLAYERS.clear();
        ClientProgress.stop();
        player.mainHand = new ItemStack(STONE);
        player.lookedAt = HIT;
    }

    boolean click() throws Exception {
        return ModLoader.post(ModLoader.FORGE_BUS, new PlayerInteractEvent.RightClickBlock(player, hand, HIT.pos, HIT));
    }

    Integer pending() {
        PlacementData data = PlacementManager.PLAYERS.get(player.uuid);
        return data == null ? null : data.requiredTicks;
    }

    void tick(Phase... phases) throws Exception {
        for (Phase phase : phases) ModLoader.post(ModLoader.FORGE_BUS, new PlayerTickEvent(phase, player));
    }

    @Test
    void configFileIsFollowedAtLoadAndReload() throws Exception {
        Path file = Files.createDirectories(dir.resolve("edited")).resolve("constructiontimer-common.toml");
        Files.writeString(file, "base_time = 20\nspeed_effect_bonus = 0.7\n");
        ModLoader.load(file.getParent());
        click();
        // With base_time 20 the stone needs 37 ticks; with 30 it needs 52, so ten more base ticks
        // add 15.
        assertEquals(37, pending());
        // Amplifier 1 is Speed level 2: one END tick adds 2.4 at bonus 0.7, and after the reload
        // the next adds 2.0 (4.4 - 2.4) at the default 0.5.
        player.effects.put(MobEffects.f_19596_, new MobEffectInstance(MobEffects.f_19596_, 1));
        tick(Phase.END);
        assertEquals(2.4f, ClientProgress.progress, 1e-5);
        Files.writeString(file, "base_time = 30\nspeed_effect_bonus = 0.9\n");
        ModLoader.load(file.getParent());
        tick(Phase.END);
        assertEquals(4.4f, ClientProgress.progress, 1e-5, "0.9 is out of range: default 0.5");
        // A second click leaves a running placement alone, so it is cleared to see the reloaded
        // base_time.
        PlacementManager.PLAYERS.clear();
        click();
        assertEquals(52, pending());
    }

    @Test
    void clickWithBlockStartsOnePlacementOfDifficultyTime() throws Exception {
        int[] ticks = {7, 15, 22, 30};
        for (Difficulty difficulty : Difficulty.values()) {
            PlacementManager.PLAYERS.clear();
            level.difficulty = difficulty;
            assertTrue(click());
            assertEquals(ticks[difficulty.ordinal()], pending());
        }
        // EASY alone would give 15, but the HARD placement from the loop is still pending.
        level.difficulty = Difficulty.EASY;
        assertTrue(click());
        assertEquals(30, pending(), "a second click changes nothing");
    }

    @Test
    void endTicksAdvanceUntilTheBlockIsPlaced() throws Exception {
        hand = InteractionHand.OFF_HAND;
        player.offHand = player.mainHand;
        player.mainHand = new ItemStack(new Item());
        click();
        // START ticks neither advance progress nor tell the client anything; only END ticks count.
        tick(Phase.START);
        assertFalse(ClientProgress.building);
        // At the default NORMAL difficulty the stone needs 22 END ticks, so it stays unplaced
        // through tick 21.
        for (int i = 1; i < 22; i++) {
            tick(Phase.START, Phase.END);
            assertEquals(i, ClientProgress.progress);
            assertTrue(ClientProgress.building && level.blocks.isEmpty());
        }
        tick(Phase.END);
        assertEquals(Map.of(new BlockPos(0, 65, 0), STONE.m_40614_()), level.blocks);
        assertNull(pending());
        assertFalse(ClientProgress.building);
    }

    @Test
    void hudDrawsTheBarOnlyWhileBuilding() throws Exception {
        assertTrue(Arrays.stream(Game.hud().getRGB(0, 0, 320, 240, null, 0, 320)).allMatch(argb -> argb == 0));
        click();
        for (int i = 0; i < 11; i++) tick(Phase.END);
        BufferedImage image = Game.hud();
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                // The bar spans x 69 to 250 and y 200 to 204, 182 by 5 pixels with 69 free on
                // either side; half of 182 is 91, so columns 69 to 159 are green and the rest
                // grey.
                assertEquals(y < 200 || y > 204 || x < 69 || x > 250 ? 0 : x < 160 ? 0xFF00FF00 : 0xFF555555, image.getRGB(x, y));
            }
        }
    }

    @Test
    void cancelFromTheClientDropsThePlacement() throws Exception {
        click();
        tick(Phase.END);
        // Sent from client to server; the server must drop the placement and clear the client's
        // building flag as well.
        PacketHandler.INSTANCE.send(PacketDistributor.SERVER.with(() -> player), new CancelPlacementPacket());
        assertNull(pending());
        assertFalse(ClientProgress.building);
    }

    @Test
    void creativeOtherItemAndClientSideStartNothing() throws Exception {
        // Creative mode and a non-block item leave the click uncancelled; on the client side it is
        // cancelled but no placement is recorded.
        player.creative = true;
        assertFalse(click());
        player.creative = false;
        player.mainHand = new ItemStack(new Item());
        assertFalse(click());
        player.mainHand = new ItemStack(STONE);
        level.clientSide = true;
        assertTrue(click());
        assertNull(pending());
    }

    @Test
    void otherItemNothingOrOtherBlockLookedAtAborts() throws Exception {
        List<Runnable> changes = List.of(() -> player.mainHand = new ItemStack(new Item()), () -> player.lookedAt = new HitResult(),
                () -> player.lookedAt = new BlockHitResult(new BlockPos(1, 64, 0), Direction.UP));
        for (Runnable change : changes) {
            load();
            click();
            tick(Phase.END);
            change.run();
            tick(Phase.END);
            assertNull(pending());
            assertFalse(ClientProgress.building);
        }
    }

    @Test
    void slownessTakesThePenaltyPerLevelDownToATenth() throws Exception {
        click();
        // Set after the click, so the penalty is expected to be read at tick time.
        Config.slownessEffectPenalty = 0.2;
        player.effects.put(MobEffects.f_19597_, new MobEffectInstance(MobEffects.f_19597_, 1));
        tick(Phase.END);
        assertEquals(0.6f, ClientProgress.progress, 1e-5);
        // Amplifier 4 is level 5: 0.2 per level would take the whole step, so the step holds at a
        // tenth and progress goes from 0.6 to 0.7.
        player.effects.put(MobEffects.f_19597_, new MobEffectInstance(MobEffects.f_19597_, 4));
        tick(Phase.END);
        assertEquals(0.7f, ClientProgress.progress, 1e-5);
    }
}

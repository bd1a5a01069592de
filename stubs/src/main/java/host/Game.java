// Plays the game's part for the mod: loads it, makes one level and one survival player, and reads
// commands from standard input (see README).
package host;

import com.dalmeno.constructiontimer.Config;
import com.dalmeno.constructiontimer.data.*;
import com.dalmeno.constructiontimer.network.*;
import com.mojang.blaze3d.platform.Window;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Path;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.PacketDistributor;

public class Game {
    static final Map<String, Item> ITEMS = new HashMap<>();
    static final Map<String, MobEffect> EFFECTS = Map.of("speed", MobEffects.f_19596_, "slowness", MobEffects.f_19597_);
    static final Level level = new Level();
    static final ServerPlayer player = new ServerPlayer(level);

    public static void main(String[] args) throws Exception {
        System.out.println("loaded " + ModLoader.load(Path.of("config")));
        printConfig();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("usage: see README.md");
            }
        }
    }

    static void run(String[] a) throws Exception {
        switch (a[0]) {
            case "difficulty" -> level.difficulty = Difficulty.valueOf(a[1].toUpperCase());
            case "creative" -> player.creative = Map.of("on", true, "off", false).get(a[1]);
            case "hold" -> {
                Float hardness = a.length > 2 ? Float.parseFloat(a[2]) : null;
                player.mainHand = new ItemStack(ITEMS.computeIfAbsent(a[1], name -> hardness == null ? new Item() : new BlockItem(new Block(name, hardness))));
            }
            case "look" -> player.lookedAt = a[1].equals("none") ? new HitResult()
                    : new BlockHitResult(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), Direction.valueOf(a[4].toUpperCase()));
            case "effect" -> {
                // Unlike the game's effect command, the number typed is the level, one above the
                // amplifier ("effect speed 2" gives amplifier 1), and only one effect is kept at a
                // time.
                MobEffectInstance effect = a[1].equals("none") ? null : new MobEffectInstance(Objects.requireNonNull(EFFECTS.get(a[1])), Integer.parseInt(a[2]) - 1);
                player.effects.clear();
                if (effect != null) player.effects.put(effect.effect(), effect);
            }
            case "click" -> {
                BlockHitResult hit = (BlockHitResult) player.lookedAt;
                boolean cancelled = ModLoader.post(ModLoader.FORGE_BUS, new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, hit.pos, hit));
                // As in the game, a cancelled click keeps the item from being used; unlike the
                // game, only the main hand is tried, never the off hand after it.
                if (!cancelled && player.mainHand.m_41720_() instanceof BlockItem item) item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
                PlacementData pending = PlacementManager.PLAYERS.get(player.uuid);
                System.out.println((cancelled ? "cancelled" : "not cancelled") + (pending == null ? "" : ", pending placement of " + pending.requiredTicks + " ticks"));
            }
            case "tick" -> {
                for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) {
                    // Each tick posts START and then END once, serving client and server alike;
                    // the game fires them separately on each side.
                    for (TickEvent.Phase phase : TickEvent.Phase.values()) ModLoader.post(ModLoader.FORGE_BUS, new TickEvent.PlayerTickEvent(phase, player));
                    System.out.printf("client: progress %.1f of %d, building %b%n", ClientProgress.progress, ClientProgress.requiredTicks, ClientProgress.building);
                }
            }
            case "cancel" -> PacketHandler.INSTANCE.send(PacketDistributor.SERVER.with(() -> player), new CancelPlacementPacket());
            case "hud" -> ImageIO.write(hud(), "png", new File(a[1]));
            case "blocks" -> level.blocks.forEach((pos, block) -> System.out.println(block.name() + " at " + pos.x() + " " + pos.y() + " " + pos.z()));
            case "reload" -> {
                ModLoader.load(Path.of("config"));
                printConfig();
            }
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    /** Draws one frame of the overlay into a 320x240 image. */
    public static BufferedImage hud() throws Exception {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
        ModLoader.post(ModLoader.FORGE_BUS, new RenderGuiOverlayEvent.Post(new Window(320, 240), new GuiGraphics(image)));
        return image;
    }

    static void printConfig() throws IllegalAccessException {
        for (java.lang.reflect.Field field : Config.class.getFields()) if (field.getType().isPrimitive()) System.out.print(field.getName() + "=" + field.get(null) + " ");
        System.out.println();
    }
}

// Stand-in for Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    /**
     * Carries no overlay or partial tick, unlike Forge's Post.
     */
    public static class Post extends RenderGuiOverlayEvent {
        private final Window window;
        private final GuiGraphics guiGraphics;

        public Post(Window window, GuiGraphics guiGraphics) { this.window = window; this.guiGraphics = guiGraphics; }

        public Window getWindow() { return window; }
        public GuiGraphics getGuiGraphics() { return guiGraphics; }
    }
}

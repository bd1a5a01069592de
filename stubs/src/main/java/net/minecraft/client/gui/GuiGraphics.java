// Stand-in for Minecraft's GuiGraphics, drawing into an image.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

public record GuiGraphics(BufferedImage image) {
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        for (int x = x1; x < x2; x++) for (int y = y1; y < y2; y++) image.setRGB(x, y, argb);
    }
}

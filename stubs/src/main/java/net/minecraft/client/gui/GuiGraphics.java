// Stand-in for Minecraft's GuiGraphics: what a frame draws is recorded as lines.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final List<String> drawn;

    public GuiGraphics(List<String> drawn) { this.drawn = drawn; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        // Corners stay as given; Minecraft's fill reorders swapped corners.
        drawn.add(String.format("fill (%d, %d)-(%d, %d) #%08X", x1, y1, x2, y2, color));
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at (%d, %d) #%06X", text.getString(), x, y, color));
        return x + font.width(text.getString());
    }
}

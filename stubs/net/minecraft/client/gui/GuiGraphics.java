// Stand-in for Minecraft's GuiGraphics: draws into an image of the GUI-scaled window, with textures read from the classpath.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public BufferedImage image() { return image; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** As in the game, a colour with no alpha is drawn opaque. */
    public int drawString(Font font, String text, int x, int y, int color) {
        graphics.setFont(font.awtFont);
        graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        // No drop shadow is drawn, though the game's drawString with these arguments draws one.
        graphics.drawString(text, x, y + font.ascent());
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            // A texture not on the classpath throws here, unlike the game, which draws its
            // missing-texture pattern.
            if (in == null) throw new IllegalStateException("Missing texture " + texture);
            graphics.drawImage(ImageIO.read(in), x, y, x + width, y + height, (int) u, (int) v, (int) u + width, (int) v + height, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

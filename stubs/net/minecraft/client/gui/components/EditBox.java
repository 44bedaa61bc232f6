// Stand-in for Minecraft's EditBox: a one-line text field that takes typed text while focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;
    private final Font font;
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }

    @Override
    public boolean charTyped(char c, int modifiers) {
        // Always appends at the end, while Minecraft's EditBox inserts at the cursor and stops at
        // a maximum length, which is 32 by default.
        value += c;
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode != KEY_BACKSPACE || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(x - 1, y - 1, x + width + 1, y + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.fill(x, y, x + width, y + height, 0xFF000000);
        g.drawString(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}

// Stand-in for Minecraft's AbstractWidget: a box on a screen that can be drawn, clicked and focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }

    public abstract void render(GuiGraphics g, int mouseX, int mouseY, float partialTick);

    /**
     * There is no active or visible check here, unlike the game's widget, which reports false when
     * either is off.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onClick(double mouseX, double mouseY) { }

    public boolean charTyped(char c, int modifiers) { return false; }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
}

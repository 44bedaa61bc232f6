// Stand-in for Minecraft's MouseHandler: the cursor's position in window pixels, grabbed by the game or free.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class MouseHandler {
    private final Window window;
    private double xpos;
    private double ypos;
    private boolean mouseGrabbed = true;

    MouseHandler(Window window) {
        this.window = window;
    }

    public double xpos() { return xpos; }
    public double ypos() { return ypos; }
    public boolean isMouseGrabbed() { return mouseGrabbed; }
    public void grabMouse() { mouseGrabbed = true; }

    /** Frees the cursor at the middle of the window, as the game does. */
    public void releaseMouse() {
        mouseGrabbed = false;
        moveTo(window.getScreenWidth() / 2.0, window.getScreenHeight() / 2.0);
    }

    public void moveTo(double x, double y) {
        xpos = x;
        ypos = y;
    }
}

// Stand-in for the game window: its size in pixels and its GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    private final int screenWidth;
    private final int screenHeight;
    /**
     * The scale is fixed at construction, unlike the game's window, where setGuiScale can change
     * it.
     */
    private final int guiScale;

    public Window(int screenWidth, int screenHeight, int guiScale) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.guiScale = guiScale;
    }

    public int getScreenWidth() { return screenWidth; }
    public int getScreenHeight() { return screenHeight; }
    public int getGuiScaledWidth() { return (int) Math.ceil(screenWidth / (double) guiScale); }
    public int getGuiScaledHeight() { return (int) Math.ceil(screenHeight / (double) guiScale); }
}

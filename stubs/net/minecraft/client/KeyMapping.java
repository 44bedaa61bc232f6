// Stand-in for Minecraft's KeyMapping: a key that a run presses and releases.
package net.minecraft.client;

public class KeyMapping {
    private boolean isDown;

    public boolean isDown() { return isDown; }
    public void setDown(boolean down) { this.isDown = down; }
}

// Stand-in for Minecraft's Options: the use key, and shift.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUse = new KeyMapping();
    public final KeyMapping keyShift = new KeyMapping();
}

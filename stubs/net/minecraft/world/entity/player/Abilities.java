// Stand-in for Minecraft's player Abilities: instabuild is creative mode's instant breaking.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}

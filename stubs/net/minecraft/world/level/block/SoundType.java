// Stand-in for Minecraft's SoundType: the sound set a block is given.
package net.minecraft.world.level.block;

public enum SoundType {
    STONE
}

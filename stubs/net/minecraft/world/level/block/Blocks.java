// Stand-in for Minecraft's Blocks: air, the state of every empty position.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = Registry.register(BuiltInRegistries.BLOCK, "minecraft:air", new Block(BlockBehaviour.Properties.of()));
}

// Stand-in for Minecraft's PickaxeItem: the right tool for the blocks of the mineable/pickaxe tag.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends Item {
    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return BlockTags.contains(BlockTags.MINEABLE_WITH_PICKAXE, state.getBlock());
    }
}

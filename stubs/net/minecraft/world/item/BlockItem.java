// Stand-in for Minecraft's BlockItem: places its block where it is used.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) {
        this.block = block;
        Block.BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }

    @Override
    public InteractionResult useOn(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        if (state == null) return InteractionResult.FAIL;
        // Places the block without checking that the target is replaceable or free, unlike
        // Minecraft's placement.
        context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL);
        if (!context.getPlayer().getAbilities().instabuild) context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}

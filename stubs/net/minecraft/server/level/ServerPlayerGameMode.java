// Stand-in for Minecraft's ServerPlayerGameMode: a player's use of an item on a block, and breaking a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** The block is used first, unless the player sneaks with an item in hand; then the item. */
    public InteractionResult useItemOn(Level level, ItemStack stack, BlockHitResult hit) {
        if (!player.isShiftKeyDown() || stack.isEmpty()) {
            InteractionResult result = level.getBlockState(hit.getBlockPos()).useWithoutItem(level, player, hit);
            if (result.consumesAction()) return result;
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new BlockPlaceContext(player, stack, hit));
    }

    /** Drops come from the block itself: these blocks have no loot table. */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        state.getBlock().playerWillDestroy(level, pos, state, player);
        return level.removeBlock(pos, false);
    }
}

// Stand-in for Minecraft's BlockPlaceContext: who places with what, on which face of which block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final ItemStack itemInHand;
    private final BlockHitResult hitResult;

    public BlockPlaceContext(Player player, ItemStack itemInHand, BlockHitResult hitResult) {
        this.player = player;
        this.itemInHand = itemInHand;
        this.hitResult = hitResult;
    }

    public Player getPlayer() { return player; }
    public Level getLevel() { return player.level(); }
    public ItemStack getItemInHand() { return itemInHand; }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    /**
     * Always the neighbour on the clicked face; Minecraft uses the clicked block itself when that
     * block can be replaced.
     */
    public BlockPos getClickedPos() { return hitResult.getBlockPos().relative(getClickedFace()); }
    public Direction getHorizontalDirection() { return player.getDirection(); }
}

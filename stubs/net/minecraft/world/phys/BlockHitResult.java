// Stand-in for Minecraft's BlockHitResult: a block and the face of it that was hit.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    public BlockHitResult(Direction direction, BlockPos blockPos) {
        this.direction = direction;
        this.blockPos = blockPos;
    }

    public Direction getDirection() { return direction; }
    public BlockPos getBlockPos() { return blockPos; }

    @Override
    public Type getType() { return Type.BLOCK; }
}

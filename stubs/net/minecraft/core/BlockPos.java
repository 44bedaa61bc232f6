// Stand-in for Minecraft's BlockPos: a block's integer coordinates.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public BlockPos decode(ByteBuf buf) { return FriendlyByteBuf.readBlockPos(buf); }

        @Override
        public void encode(ByteBuf buf, BlockPos pos) { FriendlyByteBuf.writeBlockPos(buf, pos); }
    };

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos relative(Direction d) {
        return new BlockPos(x + d.stepX, y + d.stepY, z + d.stepZ);
    }

    public BlockPos east(int distance) { return new BlockPos(x + distance, y, z); }
    public BlockPos below() { return relative(Direction.DOWN); }
    public BlockPos above() { return relative(Direction.UP); }
}

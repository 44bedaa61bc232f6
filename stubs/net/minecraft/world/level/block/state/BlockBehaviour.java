// Stand-in for Minecraft's BlockBehaviour: a block's properties and the behaviour a block may override.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected abstract MapCodec<? extends Block> codec();

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    public static class Properties {
        boolean requiresCorrectToolForDrops;

        public static Properties of() { return new Properties(); }

        /** Mining time, sound and occlusion don't matter where no one mines or renders. */
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        /**
         * Ignores its value in this stub, unlike Minecraft, where the one-argument form sets both
         * destroy time and explosion resistance to it.
         */
        public Properties strength(float strength) { return this; }
        public Properties sound(SoundType soundType) { return this; }
        public Properties noOcclusion() { return this; }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }
    }
}

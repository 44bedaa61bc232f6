// Stand-in for Create's RotatedPillarKineticBlock: a kinetic block with a shaft at both ends of its AXIS.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class RotatedPillarKineticBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);

    protected RotatedPillarKineticBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AXIS);
        super.createBlockStateDefinition(builder);
    }

    /**
     * Unlike Create's form, this takes no level or position, and it gives a shaft at both ends of
     * AXIS.
     */
    public boolean hasShaftTowards(BlockState state, Direction face) {
        return face.getAxis() == state.getValue(AXIS);
    }
}

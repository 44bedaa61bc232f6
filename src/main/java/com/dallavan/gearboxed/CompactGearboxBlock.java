/*
 * Defines a Create gearshift-style block that adds a seven-value GEAR property, an axis-oriented
 * narrowed hitbox, a drop rule and a shift-click menu. Placement picks a horizontal axis and
 * starts in gear 1. setGear writes the new gear into the block state, then detaches and reattaches
 * the block entity's kinetics after the state change.
 */
package com.dallavan.gearboxed;

import com.dallavan.gearboxed.blockentity.CompactGearboxBlockEntity;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.kinetics.transmission.GearshiftBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CompactGearboxBlock extends GearshiftBlock {

    /**
     * Gear values run 0 to 6, and both the constructor and placement start at 1; in the controller
     * overlay, gear 1 is the zone labelled N.
     */
    public static final IntegerProperty GEAR = IntegerProperty.create("gear", 0, 6);

    /**
     * Measured in sixteenths of a block: 12 wide on X (2 to 14), 14 tall and full depth on Z. This
     * is the north-facing layout that getShape rotates.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 0, 14, 14, 16);

    public CompactGearboxBlock(BlockBehaviour.Properties properties) {
        // Applied after the caller's properties, so this hardness 3 and blast resistance 6 replace
        // any strength set at registration.
        super(properties.strength(3f, 6f).requiresCorrectToolForDrops());
        // GEAR must already be in the state definition, added in createBlockStateDefinition, or
        // setValue throws here.
        registerDefaultState(defaultBlockState().setValue(GEAR, 1));
    }

    @Override
    protected MapCodec<? extends GearshiftBlock> codec() {
        // Decoding rebuilds through the constructor, so the strength override is applied again.
        return simpleCodec(CompactGearboxBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(GEAR);
        super.createBlockStateDefinition(builder);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // AXIS is mapped to its positive direction, e.g. X gives EAST and Z gives SOUTH.
        Direction facing = Direction.fromAxisAndDirection(state.getValue(AXIS), Direction.AxisDirection.POSITIVE);

        return rotateShape(Direction.NORTH, facing, SHAPE);
    }

    // Rotates the shape in 90 degree steps around the Y axis, one step per 2D direction index
    private VoxelShape rotateShape(Direction from, Direction to, VoxelShape shape) {
        // SOUTH shares NORTH's axis, so a Z-axis block keeps SHAPE unrotated.
        if (from.getAxis() == to.getAxis()) {
            return shape;
        }
        // Array slots stand in for locals, because the lambda below cannot reassign a local; slot
        // 1 collects the rotated boxes for the current step.
        VoxelShape[] buffer = new VoxelShape[]{ shape, Shapes.empty() };

        // Adding 4 keeps the difference non-negative before the modulo. For EAST (3) from NORTH
        // (2) this gives one step.
        int times = (to.get2DDataValue() - from.get2DDataValue() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // One quarter turn in the unit block: the new X span is 1 minus the old Z span, and
            // the new Z span is the old X span. With one step, SHAPE's X span 0.125 to 0.875
            // becomes the Z span, and its full Z depth becomes full X width.
            buffer[0].forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes.or(buffer[1], Shapes.box(1-maxZ, minY, minX, 1-minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.empty();
        }

        return buffer[0];
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        BlockState result = super.playerWillDestroy(level, pos, state, player);
        // The drop is server-side only, skipped in creative mode, and only given with the correct
        // tool. It is in addition to whatever the superclass call does.
        if (!level.isClientSide && !player.getAbilities().instabuild && player.hasCorrectToolForDrops(state)) {
            popResource(level, pos, new ItemStack(this));
        }
        return result;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        Direction face = ctx.getClickedFace();
        // Clicking a top or bottom face uses the player's horizontal facing instead, so placement
        // never yields a Y axis.
        Direction.Axis axis = face.getAxis() == Direction.Axis.Y
                ? ctx.getHorizontalDirection().getAxis()
                : face.getAxis();
        return defaultBlockState().setValue(AXIS, axis).setValue(GEAR, 1);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CompactGearboxBlockEntity(pos, state);
    }

    public void setGear(Level level, BlockPos pos, int gear) {
        BlockState state = level.getBlockState(pos);
        // If the position no longer holds this block, the call does nothing.
        if (!(state.getBlock() instanceof CompactGearboxBlock)) return;
        // gear must be 0-6 or setValue throws.
        level.setBlock(pos, state.setValue(GEAR, gear), Block.UPDATE_ALL);
        BlockEntity be = level.getBlockEntity(pos);
        // Kinetics are detached and then reattached only after the new state is set, so the
        // reattach sees the updated gear.
        if (be instanceof CompactGearboxBlockEntity gb) {
            gb.detachKinetics();
            gb.attachKinetics();
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hr) {
        // The client always reports success without checking anything; the server decides what
        // happens.
        if (level.isClientSide) return InteractionResult.SUCCESS;
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof CompactGearboxBlockEntity gb && gb.getMenuProvider() != null) {
            // Only a sneaking use opens the menu; a plain use falls through to PASS. The
            // ServerPlayer cast is valid because the client already returned above.
            if (player.isShiftKeyDown()) {
                ((ServerPlayer) player).openMenu(gb.getMenuProvider(), buf -> buf.writeBlockPos(pos));
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.PASS;
    }
}

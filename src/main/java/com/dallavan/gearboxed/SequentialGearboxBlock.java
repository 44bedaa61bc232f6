/*
 * Defines a gearshift-style block with a GEAR state from 0 to 6 and a FLIPPED flag, and its block
 * entity turns each gear into a speed ratio. Placement picks the axis and the flip from the
 * clicked face and the look direction. setGear rewrites GEAR and rebuilds the block entity's
 * kinetics so the new ratio takes effect. Sneak-using the block on the server opens its menu.
 */
package com.dallavan.gearboxed;

import com.dallavan.gearboxed.blockentity.SequentialGearboxBlockEntity;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.kinetics.transmission.GearshiftBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class SequentialGearboxBlock extends GearshiftBlock {

    /**
     * Index into the block entity's seven-entry ratio array; new blocks start at gear 1.
     */
    public static final IntegerProperty GEAR = IntegerProperty.create("gear", 0, 6);
    public static final BooleanProperty FLIPPED = BooleanProperty.create("flipped");

    public SequentialGearboxBlock(BlockBehaviour.Properties properties) {
        // Hardness 3 and blast resistance 6; drops need the right tool, which playerWillDestroy
        // checks again before dropping.
        super(properties.strength(3.0f, 6.0f).requiresCorrectToolForDrops());
        this.registerDefaultState(this.defaultBlockState()
                .setValue(GEAR, 1)
                .setValue(FLIPPED, false));
    }

    @Override
    protected MapCodec<? extends GearshiftBlock> codec() {
        // Rebuilds the block from its properties alone, through the one-argument constructor.
        return simpleCodec(SequentialGearboxBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(GEAR, FLIPPED);
        // The definition must include GEAR and FLIPPED, or the setValue calls in the constructor
        // would be rejected; the parent then adds its own properties, including the AXIS used at
        // placement.
        super.createBlockStateDefinition(builder);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        BlockState result = super.playerWillDestroy(level, pos, state, player);
        // Only the server drops the item, and never for a player in creative mode.
        if (!level.isClientSide && !player.getAbilities().instabuild) {
            // Ne donne l'item que si le joueur a les bons outils (Pickaxe)
            if (player.hasCorrectToolForDrops(state)) {
                popResource(level, pos, new ItemStack(this));
            }
        }
        return result;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        Direction clickedFace = ctx.getClickedFace();

        Direction.Axis axis;
        // A top or bottom face gives a vertical axis, so the player's horizontal facing is used
        // instead; e.g. facing north while clicking the top of a block gives axis Z.
        if (clickedFace.getAxis() == Direction.Axis.Y) {
            axis = ctx.getHorizontalDirection().getAxis();
        } else {
            axis = clickedFace.getAxis();
        }

        // Si l'axe est X et qu'on regarde à l'EST,
        // ou si l'axe est Z et qu'on regarde au SUD, il faut inverser.
        Direction lookDir = ctx.getHorizontalDirection();
        // Example: clicking a block's west face while facing east gives axis X and look EAST, so
        // FLIPPED is true; facing west at its east face gives FLIPPED false.
        boolean flip = (axis == Direction.Axis.X && lookDir == Direction.EAST) ||
                (axis == Direction.Axis.Z && lookDir == Direction.SOUTH);

        return this.defaultBlockState()
                .setValue(AXIS, axis)
                .setValue(FLIPPED, flip)
                .setValue(GEAR, 1);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SequentialGearboxBlockEntity(pos, state);
    }

    /**
     * intendedGear must be 0 to 6, since setValue rejects values outside GEAR's range; nothing
     * happens if the block at pos is no longer this block.
     */
    public void setGear(Level level, BlockPos pos, int intendedGear) {
        BlockState blockState = level.getBlockState(pos);
        if (!(blockState.getBlock() instanceof SequentialGearboxBlock)) {
            return;
        }

        // UPDATE_ALL notifies neighbours and sends the new state to clients.
        level.setBlock(pos, blockState.setValue(GEAR, intendedGear), Block.UPDATE_ALL);

        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof SequentialGearboxBlockEntity gb) {
            // Detaching and reattaching makes the kinetic network ask getRotationSpeedModifier
            // again, now with the new gear.
            gb.detachKinetics();
            gb.attachKinetics();
        }
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client reports success without acting; the server decides what happens.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        BlockEntity be = level.getBlockEntity(pos);
        // Only sneaking players open the menu, and the position is written into the extra data
        // sent with the open request.
        if (be instanceof SequentialGearboxBlockEntity sgb && player.isShiftKeyDown()) {
            ((ServerPlayer) player).openMenu(sgb, buf -> buf.writeBlockPos(pos));
            return InteractionResult.CONSUME;
        }
        // Without sneaking, the interaction passes on to other handling.
        return InteractionResult.PASS;
    }
}

package com.dallavan.gearboxed;

import com.dallavan.gearboxed.blockentity.GearboxControllerBlockEntity;
import com.dallavan.gearboxed.screen.GearboxControllerMenu;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Sits on top of a compact gearbox. Holding use on it opens the client's shifter overlay; sneak-use
 * opens the shifter screen.
 */
public class GearboxControllerBlock extends Block implements EntityBlock {

    public GearboxControllerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return simpleCodec(GearboxControllerBlock::new);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GearboxControllerBlockEntity(pos, state);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        BlockState result = super.playerWillDestroy(level, pos, state, player);
        // As for the gearboxes, the block item drops only on the server and outside creative mode.
        if (!level.isClientSide && !player.getAbilities().instabuild && player.hasCorrectToolForDrops(state)) {
            popResource(level, pos, new ItemStack(this));
        }
        return result;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // As for the gearboxes, only sneaking on the server opens the menu, with the position
        // written to the buffer for the client-side menu.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (level.getBlockEntity(pos) instanceof GearboxControllerBlockEntity controller && player.isShiftKeyDown()) {
            ((ServerPlayer) player).openMenu(new MenuProvider() {
                @Override
                public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
                    return new GearboxControllerMenu(id, inv, controller);
                }

                @Override
                public Component getDisplayName() {
                    return Component.literal("Gearbox Controller");
                }
            }, buf -> buf.writeBlockPos(pos));
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
}

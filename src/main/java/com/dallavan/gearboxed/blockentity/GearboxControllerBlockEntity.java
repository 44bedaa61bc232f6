/*
 * Holds no behaviours and sends clients an empty update tag, so it saves nothing beyond what the
 * parent class writes. Clients learn nothing from its updates beyond the fact that it exists.
 */
package com.dallavan.gearboxed.blockentity;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class GearboxControllerBlockEntity extends SmartBlockEntity {

    public GearboxControllerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GEARBOX_CONTROLLER.get(), pos, state);
    }

    public GearboxControllerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // Pas de comportements
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Always empty, so client copies get no fields from updates.
        return new CompoundTag();
    }
}

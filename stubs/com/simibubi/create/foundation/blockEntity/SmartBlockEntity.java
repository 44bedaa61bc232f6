// Stand-in for Create's SmartBlockEntity: ticks, saves through write and read, and is invalidated when removed.
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // The list is dropped, so any behaviour added does nothing, and tick is empty; Create
        // keeps behaviours and ticks them.
        addBehaviours(new ArrayList<>());
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    public void tick() { }

    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) { }

    public void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) { }

    public void invalidate() { }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { write(tag, registries, false); }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, false); }

    @Override
    public void setRemoved() {
        super.setRemoved();
        invalidate();
    }
}

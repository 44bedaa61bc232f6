/*
 * Gives a clutch-based block entity seven gear ratios, picked by the block's GEAR state, that
 * scale rotation on every face except the one facing the source. Ratios change through
 * setGearRatio, which saves, syncs clients and rebuilds kinetics. They are saved and sent to
 * clients as a float list next to the parent's data. A private record wraps the block entity as
 * the provider for its menu.
 */
package com.dallavan.gearboxed.blockentity;

import com.dallavan.gearboxed.CompactGearboxBlock;
import com.dallavan.gearboxed.screen.CompactGearboxMenu;
import com.simibubi.create.content.kinetics.transmission.ClutchBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CompactGearboxBlockEntity extends ClutchBlockEntity {

    /**
     * Indexed by gear: gear 0 gives -1 (reverse), gear 1 gives 0, gear 2 passes speed unchanged,
     * and gears 3 to 6 rise in quarter steps up to 2.
     */
    private float[] gearRatios = {-1.0f, 0.0f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};

    public CompactGearboxBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COMPACT_GEARBOX_BLOCK_ENTITY.get(), pos, state);
    }

    public CompactGearboxBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public int getCurrentGear() {
        BlockState state = getBlockState();
        if (state.hasProperty(CompactGearboxBlock.GEAR)) {
            return state.getValue(CompactGearboxBlock.GEAR);
        }
        // Falls back to gear 1 when the state has no GEAR property.
        return 1;
    }

    public float[] getGearRatios() {
        // Returns the live array, not a copy; writing into it skips the saving, syncing and
        // kinetic rebuild that setGearRatio does.
        return gearRatios;
    }

    /**
     * Indices outside 0 to 6 are ignored. On the server the change is sent to clients, and
     * kinetics are rebuilt so speeds use the new ratio.
     */
    public void setGearRatio(int index, float ratio) {
        if (index >= 0 && index < gearRatios.length) {
            gearRatios[index] = ratio;
            setChanged();

            if (level != null && !level.isClientSide()) {
                // Sends clients the update built from getUpdateTag, so their ratios match the
                // server's.
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
                detachKinetics();
                attachKinetics();
            }
        }
    }

    @Override
    public float getRotationSpeedModifier(Direction face) {
        if (hasSource()) {
            // Without a source, every face gets 1.0.
            Direction sourceFacing = getSourceFacing();

            // L'input ne subit jamais le ratio
            if (face == sourceFacing) {
                return 1.0f;
            }

            int currentGear = getCurrentGear();
            if (currentGear >= 0 && currentGear < gearRatios.length) {
                // Example: with GEAR 4, every non-source face returns 1.5; with GEAR 1, it returns
                // 0.
                return gearRatios[currentGear];
            }
        }
        return 1.0f;
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // Adds only the parent's behaviours.
        super.addBehaviours(behaviours);
    }

    public MenuProvider getMenuProvider() {
        // Each call makes a new wrapper; the menu it opens holds this block entity.
        return new CompactGearboxMenuProvider(this);
    }

    private record CompactGearboxMenuProvider(CompactGearboxBlockEntity be) implements MenuProvider, Nameable {
        @Override
        public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
            return new CompactGearboxMenu(id, inv, be);
        }

        @Override
        public Component getDisplayName() {
            // Fixed English title, not a translation key.
            return Component.literal("Compact Gearbox");
        }

        @Override
        public Component getName() {
            return getDisplayName();
        }
    }

    @Override
    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        ListTag list = new ListTag();
        for (float f : gearRatios) {
            list.add(FloatTag.valueOf(f));
        }
        // Always seven entries in gear order, which is the layout read expects.
        tag.put("gearRatios", list);
    }

    @Override
    public void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A missing key keeps the current ratios, a shorter list overwrites only its first
        // entries, and extra entries are ignored.
        if (tag.contains("gearRatios", Tag.TAG_LIST)) {
            ListTag list = tag.getList("gearRatios", Tag.TAG_FLOAT);
            for (int i = 0; i < Math.min(list.size(), gearRatios.length); i++) {
                gearRatios[i] = list.getFloat(i);
            }
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet carries the tag from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // A fresh tag filled by write with clientPacket true, so the update holds both the
        // parent's data and the ratios.
        write(tag, registries, true);
        return tag;
    }
}

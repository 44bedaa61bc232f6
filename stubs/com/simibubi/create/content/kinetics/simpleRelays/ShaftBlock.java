// Stand-in for Create's shaft, a host part for runs: carries rotation along its axis.
package com.simibubi.create.content.kinetics.simpleRelays;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ShaftBlock extends RotatedPillarKineticBlock {
    public static final ShaftBlock SHAFT = Registry.register(BuiltInRegistries.BLOCK, "create:shaft", new ShaftBlock(Properties.of()));
    private static final BlockEntityType<KineticBlockEntity> TYPE = BlockEntityType.Builder.of(SHAFT::newBlockEntity, SHAFT).build(null);

    public ShaftBlock(Properties properties) {
        super(properties);
    }

    @Override
    public KineticBlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This is a plain kinetic block entity, unlike Create's shaft, which uses a bracketed
        // block entity.
        return new KineticBlockEntity(TYPE, pos, state);
    }
}

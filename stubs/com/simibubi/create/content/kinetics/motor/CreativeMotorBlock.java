// Stand-in for Create's creative motor, a host part for runs: turns its axis at the speed it is set to.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Create's creative motor, which faces one way and drives only its front, this pillar has a
 * shaft at both ends of its axis, so it drives neighbours on both sides.
 */
public class CreativeMotorBlock extends RotatedPillarKineticBlock {
    public static final CreativeMotorBlock CREATIVE_MOTOR = Registry.register(BuiltInRegistries.BLOCK, "create:creative_motor", new CreativeMotorBlock(Properties.of()));
    private static final BlockEntityType<Motor> TYPE = BlockEntityType.Builder.of(Motor::new, CREATIVE_MOTOR).build(null);

    public CreativeMotorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Motor newBlockEntity(BlockPos pos, BlockState state) {
        return new Motor(pos, state);
    }

    public static class Motor extends KineticBlockEntity {
        private float generatedSpeed = 16;

        public Motor(BlockPos pos, BlockState state) {
            super(TYPE, pos, state);
        }

        @Override
        public float getGeneratedSpeed() { return generatedSpeed; }

        public void setGeneratedSpeed(float generatedSpeed) {
            detachKinetics();
            this.generatedSpeed = generatedSpeed;
            attachKinetics();
        }

        @Override
        public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
            tag.putFloat("GeneratedSpeed", generatedSpeed);
        }

        @Override
        public void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
            if (tag.contains("GeneratedSpeed")) generatedSpeed = tag.getFloat("GeneratedSpeed");
        }
    }
}

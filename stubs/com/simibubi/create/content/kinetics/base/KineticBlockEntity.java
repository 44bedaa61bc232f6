// Stand-in for Create's kinetic network at one block: a speed, and the neighbour it came from.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends SmartBlockEntity {
    protected float speed;
    protected BlockPos source;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) { }

    public float getSpeed() { return speed; }

    /** The speed this block makes by itself; only generators make any. */
    public float getGeneratedSpeed() { return 0; }

    public boolean hasSource() { return source != null; }

    public Direction getSourceFacing() {
        for (Direction d : Direction.values()) {
            if (worldPosition.relative(d).equals(source)) return d;
        }
        return null;
    }

    /** How this block scales the speed it hands on through a face. */
    public float getRotationSpeedModifier(Direction face) { return 1; }

    @Override
    public void onLoad() {
        super.onLoad();
        attachKinetics();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        detachKinetics();
    }

    /** Takes speed from a turning neighbour that shares a shaft with this block, then hands it on. */
    public void attachKinetics() {
        if (getGeneratedSpeed() != 0) {
            speed = getGeneratedSpeed();
        } else {
            for (Direction d : Direction.values()) {
                KineticBlockEntity giver = connected(d);
                if (giver != null && giver.speed != 0 && !worldPosition.equals(giver.source)) {
                    speed = giver.speed * giver.getRotationSpeedModifier(d.getOpposite());
                    source = giver.worldPosition;
                    break;
                }
            }
        }
        if (speed != 0 || hasSource()) propagate();
    }

    private void propagate() {
        for (Direction d : Direction.values()) {
            KineticBlockEntity taker = connected(d);
            if (taker != null && !taker.hasSource() && taker.getGeneratedSpeed() == 0) {
                taker.source = worldPosition;
                taker.speed = speed * getRotationSpeedModifier(d);
                taker.propagate();
            }
        }
    }

    /** Takes the speed away from this block and from all that it fed. */
    public void detachKinetics() {
        for (Direction d : Direction.values()) {
            KineticBlockEntity taker = connected(d);
            if (taker != null && worldPosition.equals(taker.source)) taker.detachKinetics();
        }
        speed = 0;
        source = null;
    }

    private KineticBlockEntity connected(Direction d) {
        if (level == null || !hasShaftTowards(getBlockState(), d)) return null;
        BlockEntity be = level.getBlockEntity(worldPosition.relative(d));
        return be instanceof KineticBlockEntity k && !k.isRemoved() && hasShaftTowards(k.getBlockState(), d.getOpposite()) ? k : null;
    }

    private static boolean hasShaftTowards(BlockState state, Direction face) {
        return state.getBlock() instanceof RotatedPillarKineticBlock block && block.hasShaftTowards(state, face);
    }
}

// Stand-in for Minecraft's Shapes: builds and joins VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    public static VoxelShape empty() { return new VoxelShape(List.of()); }
    public static VoxelShape block() { return box(0, 0, 0, 1, 1, 1); }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    /**
     * Just joins box lists and keeps overlaps; Minecraft merges both shapes into one.
     */
    public static VoxelShape or(VoxelShape first, VoxelShape second) {
        List<AABB> boxes = new ArrayList<>(first.toAabbs());
        boxes.addAll(second.toAabbs());
        return new VoxelShape(boxes);
    }

    @FunctionalInterface
    public interface DoubleLineConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}

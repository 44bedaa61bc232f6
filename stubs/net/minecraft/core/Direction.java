// Stand-in for Minecraft's Direction, with the game's 2D data values (SOUTH 0, WEST 1, NORTH 2, EAST 3).
package net.minecraft.core;

public enum Direction {
    DOWN(-1, Axis.Y, AxisDirection.NEGATIVE, 0, -1, 0),
    UP(-1, Axis.Y, AxisDirection.POSITIVE, 0, 1, 0),
    NORTH(2, Axis.Z, AxisDirection.NEGATIVE, 0, 0, -1),
    SOUTH(0, Axis.Z, AxisDirection.POSITIVE, 0, 0, 1),
    WEST(1, Axis.X, AxisDirection.NEGATIVE, -1, 0, 0),
    EAST(3, Axis.X, AxisDirection.POSITIVE, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int data2d;
    private final Axis axis;
    private final AxisDirection axisDirection;
    public final int stepX, stepY, stepZ;

    Direction(int data2d, Axis axis, AxisDirection axisDirection, int stepX, int stepY, int stepZ) {
        this.data2d = data2d;
        this.axis = axis;
        this.axisDirection = axisDirection;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int get2DDataValue() { return data2d; }
    public Axis getAxis() { return axis; }

    public Direction getOpposite() {
        return fromAxisAndDirection(axis, axisDirection == AxisDirection.POSITIVE ? AxisDirection.NEGATIVE : AxisDirection.POSITIVE);
    }

    public static Direction from2DDataValue(int value) {
        // floorMod sends -1 to EAST, while Minecraft takes abs(value % 4), which gives WEST; both
        // agree for values from 0 up.
        return BY_2D[Math.floorMod(value, 4)];
    }

    public static Direction fromYRot(double yRot) {
        return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection direction) {
        for (Direction d : values()) {
            if (d.axis == axis && d.axisDirection == direction) return d;
        }
        throw new IllegalArgumentException(axis + " " + direction);
    }

    public enum Axis { X, Y, Z }

    public enum AxisDirection { POSITIVE, NEGATIVE }
}

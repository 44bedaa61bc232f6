// Stand-in for Minecraft's Entity: the level it is in, where it stands and the way it faces.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public abstract class Entity {
    protected final Level level;
    private float yRot;
    protected double x, y, z;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
}

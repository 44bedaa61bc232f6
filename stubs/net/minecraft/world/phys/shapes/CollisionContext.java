// Stand-in for Minecraft's CollisionContext: who a shape is asked for; here always no one in particular.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() { }; }
}

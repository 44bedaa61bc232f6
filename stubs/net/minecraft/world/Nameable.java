// Stand-in for Minecraft's Nameable.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component getName();

    default Component getDisplayName() { return getName(); }
}

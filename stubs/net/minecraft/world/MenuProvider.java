// Stand-in for Minecraft's MenuProvider: builds a menu for a player, with the title of its screen.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);

    Component getDisplayName();
}

/*
 * Container menu for the gearbox controller screen. It holds only the controller block entity,
 * adds no slots, and stays valid while that block entity exists and is in reach.
 */
package com.dallavan.gearboxed.screen;

import com.dallavan.gearboxed.blockentity.GearboxControllerBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class GearboxControllerMenu extends AbstractContainerMenu {
    /**
     * The screen reads this field directly. It is null when the client lookup finds no block
     * entity.
     */
    public final GearboxControllerBlockEntity blockEntity;

    public static MenuType<GearboxControllerMenu> GEARBOX_CONTROLLER_MENU = null;

    public GearboxControllerMenu(int id, Inventory inv, GearboxControllerBlockEntity be) {
        super(GEARBOX_CONTROLLER_MENU, id);
        this.blockEntity = be;
    }

    public GearboxControllerMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(GEARBOX_CONTROLLER_MENU, id);
        // Client constructor: looks up the controller at the position written by the server.
        this.blockEntity = (GearboxControllerBlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos());
    }

    @Override
    public ItemStack quickMoveStack(Player p, int i) { return ItemStack.EMPTY; }
    
    @Override
    public boolean stillValid(Player p) { return blockEntity != null && !blockEntity.isRemoved() && p.canInteractWithBlock(blockEntity.getBlockPos(), 4); }
}

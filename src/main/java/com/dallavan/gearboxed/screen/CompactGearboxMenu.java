/*
 * Container menu behind the compact gearbox screen. It holds the block entity and lays out only
 * the player's main inventory and hotbar, with no gearbox slots. It exposes the current gear for
 * display and stops being valid once the block entity is removed or out of reach.
 */
package com.dallavan.gearboxed.screen;

import com.dallavan.gearboxed.blockentity.CompactGearboxBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class CompactGearboxMenu extends AbstractContainerMenu {
    private final CompactGearboxBlockEntity blockEntity;

    /**
     * Both constructors pass this to super, so it must be set before any menu is built.
     */
    public static MenuType<CompactGearboxMenu> COMPACT_GEARBOX_MENU = null;

    public CompactGearboxMenu(int id, Inventory inv, CompactGearboxBlockEntity be) {
        super(COMPACT_GEARBOX_MENU, id);
        this.blockEntity = be;
        addSlots(inv);
    }

    public CompactGearboxMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(COMPACT_GEARBOX_MENU, id);
        // Client-side constructor: it reads the position sent by the server and looks up the block
        // entity in the client level. With no block entity there, the field stays null.
        this.blockEntity = (CompactGearboxBlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos());
        addSlots(inv);
    }

    private void addSlots(Inventory inv) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 152 + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inv, col, 8 + col * 18, 210));
    }

    public CompactGearboxBlockEntity getBlockEntity() { return blockEntity; }
    /**
     * Reports 0 when no block entity was found.
     */
    public int getCurrentGear() { return blockEntity != null ? blockEntity.getCurrentGear() : 0; }

    /**
     * Shift-clicking moves nothing.
     */
    @Override public ItemStack quickMoveStack(Player p, int i) { return ItemStack.EMPTY; }
    @Override public boolean stillValid(Player p) { return blockEntity != null && !blockEntity.isRemoved() && p.canInteractWithBlock(blockEntity.getBlockPos(), 4); }
}

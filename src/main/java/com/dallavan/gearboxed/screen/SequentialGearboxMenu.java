/*
 * Backs the container menu of a sequential gearbox block entity with four display-only slots that
 * mirror the entity's frequency inventory, followed by the player's main inventory and hotbar.
 * Both constructors build the same slot layout; the client one finds the entity from a block
 * position read from the buffer. Clicks on display slots are handled entirely in clicked: a
 * carried stack stores a one-item copy in the matching frequency slot, and an empty-cursor left
 * click clears it. Either change then goes through saveData. All other clicks use the standard
 * container handling.
 */
package com.dallavan.gearboxed.screen;

import com.dallavan.gearboxed.blockentity.SequentialGearboxBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class SequentialGearboxMenu extends AbstractContainerMenu {
    private final SequentialGearboxBlockEntity blockEntity;

    /**
     * Both constructors pass the current value to the superclass, so it needs to be assigned
     * before any menu is created.
     */
    public static MenuType<SequentialGearboxMenu> SEQUENTIAL_GEARBOX_MENU = null;

    /**
     * Gives each DisplaySlot a backing container and index; its contents are never shown because
     * getItem reads from the block entity instead.
     */
    private static final SimpleContainer DUMMY = new SimpleContainer(4);

    // ── Display slot (never interacts with items directly) ────────────
    public class DisplaySlot extends Slot {
        /**
         * Index 0 to 3 into the entity's frequency inventory, also used as the slot's index in
         * DUMMY.
         */
        final int freqIndex;
        public DisplaySlot(int freqIndex, int x, int y) {
            super(DUMMY, freqIndex, x, y);
            this.freqIndex = freqIndex;
        }
        @Override public boolean mayPlace(ItemStack stack) { return false; }
        @Override public boolean mayPickup(Player player) { return false; }
        /**
         * Reads the live frequency stack on every call, so the slot follows whatever the block
         * entity currently holds.
         */
        @Override public ItemStack getItem() {
            return blockEntity.getFrequencyInventory().getStackInSlot(freqIndex);
        }
        @Override public void set(ItemStack stack) { }
        @Override public ItemStack remove(int amount) { return ItemStack.EMPTY; }
        @Override public int getMaxStackSize() { return 1; }
        @Override public void setChanged() { }
    }

    // ── Server-side constructor ───────────────────────────────────────
    public SequentialGearboxMenu(int id, Inventory playerInv, SequentialGearboxBlockEntity be) {
        super(SEQUENTIAL_GEARBOX_MENU, id);
        this.blockEntity = be;
        addSlots(playerInv);
    }

    // ── Client-side constructor ───────────────────────────────────────
    public SequentialGearboxMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        super(SEQUENTIAL_GEARBOX_MENU, id);
        // If the position holds no block entity, the cast yields null; getCurrentGear and
        // stillValid tolerate that.
        this.blockEntity = (SequentialGearboxBlockEntity)
            playerInv.player.level().getBlockEntity(buf.readBlockPos());
        addSlots(playerInv);
    }

    /**
     * Menu indices 0 to 3 are display slots, 4 to 30 map to player inventory indices 9 to 35, and
     * 31 to 39 map to hotbar indices 0 to 8.
     */
    private void addSlots(Inventory playerInv) {
        // 4 display-only slots — x=115 and x=132, y=33 and y=68
        addSlot(new DisplaySlot(0, 115, 33));
        addSlot(new DisplaySlot(1, 132, 33));
        addSlot(new DisplaySlot(2, 115, 68));
        addSlot(new DisplaySlot(3, 132, 68));

        // Player inventory standard row 152
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(playerInv, row * 9 + col + 9, 8 + col * 18, 152 + row * 18));

        // Player hotbar y=210
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(playerInv, col, 8 + col * 18, 210));
    }

    public SequentialGearboxBlockEntity getBlockEntity() { return blockEntity; }

    public int getCurrentGear() {
        return blockEntity != null ? blockEntity.getCurrentGear() : 0;
    }
    /**
     * Returning empty makes shift-click move nothing in either direction.
     */
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu closes once the entity is missing or removed, or the player leaves interaction
        // range of its position (4 extra blocks).
        return blockEntity != null && !blockEntity.isRemoved() && player.canInteractWithBlock(blockEntity.getBlockPos(), 4);
    }
    
    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        // Keeps double-click collecting from pulling the mirrored frequency items.
        return !(slot instanceof DisplaySlot);
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Display slots
        Slot slot = (slotId >= 0 && slotId < slots.size())
            ? slots.get(slotId) : null;

        // Ids outside the slot list, such as clicks outside the window, give a null slot and fall
        // through to normal handling.
        if (slot instanceof DisplaySlot ds) {
            ItemStack carried = getCarried();
            if (!carried.isEmpty()) {
                // Set frequency — clone with count 1
                ItemStack copy = carried.copy();
                copy.setCount(1);
                blockEntity.getFrequencyInventory().setStackInSlot(ds.freqIndex, copy);
                saveData();
            } else if (clickType == ClickType.PICKUP && button == 0) {
                // L-click with empty cursor → clear
                blockEntity.getFrequencyInventory().setStackInSlot(ds.freqIndex, ItemStack.EMPTY);
                saveData();
            }
            return; // Never call super — no real item movement
        }

        // Player inventory and hotbar — normal behavior
        super.clicked(slotId, button, clickType, player);
    }

    /**
     * setChanged marks the entity for saving; on the server, sendBlockUpdated with identical old
     * and new state and UPDATE_ALL pushes the change to clients.
     */
    private void saveData() {
        blockEntity.setChanged();
        if (blockEntity.getLevel() != null && !blockEntity.getLevel().isClientSide)
            blockEntity.getLevel().sendBlockUpdated(
                blockEntity.getBlockPos(),
                blockEntity.getBlockState(),
                blockEntity.getBlockState(), Block.UPDATE_ALL);
    }
}

// Stand-in for Minecraft's Slot: one slot of a container, shown at a place in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public boolean mayPlace(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    public int getMaxStackSize() { return 64; }
    public void setChanged() { container.setChanged(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    /**
     * Shrinks the slot's stack in place without setChanged; Minecraft goes through the container's
     * removeItem, which marks it changed.
     */
    public ItemStack remove(int amount) {
        ItemStack stack = getItem();
        ItemStack taken = new ItemStack(stack.getItem(), Math.min(amount, stack.getCount()));
        stack.shrink(taken.getCount());
        return taken;
    }
}

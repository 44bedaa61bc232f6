// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack and clicks on slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack carried) { this.carried = carried; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) { return true; }

    /** PICKUP picks a slot's stack up, puts the carried one down, or swaps the two. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Only PICKUP is handled, button is ignored and whole stacks swap; Minecraft also handles
        // the other click types, right-click halves and merging of equal stacks.
        if (clickType != ClickType.PICKUP || slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (inSlot.isEmpty() || !slot.mayPickup(player)) return;
            slot.set(ItemStack.EMPTY);
            carried = inSlot;
        } else if (inSlot.isEmpty() || slot.mayPickup(player)) {
            if (!slot.mayPlace(carried)) return;
            slot.set(carried);
            carried = inSlot;
        }
    }
}

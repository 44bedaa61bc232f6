// Stand-in for Minecraft's Player: inventory, sneaking, creative abilities, the open menu, reach and the right tool for drops.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private boolean shiftKeyDown;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public ItemStack getMainHandItem() { return inventory.getSelected(); }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        // Measures from a fixed eye height of 1.62 to the block's centre, with a fixed 4.5 reach;
        // Minecraft takes the reach from the player's attribute.
        return Math.hypot(Math.hypot(pos.getX() + 0.5 - x, pos.getY() - 1.12 - y), pos.getZ() + 0.5 - z) < 4.5 + distance;
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
    }
}

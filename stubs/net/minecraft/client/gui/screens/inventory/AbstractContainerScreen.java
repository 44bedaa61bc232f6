// Stand-in for Minecraft's AbstractContainerScreen: a centred menu screen whose slots take clicks.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() { return menu; }
    public int getGuiLeft() { return leftPos; }
    public int getGuiTop() { return topPos; }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    protected abstract void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(font, title.getString(), leftPos + 8, topPos + 6, 0x404040);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBg(g, partialTick, mouseX, mouseY);
        super.render(g, mouseX, mouseY, partialTick);
        for (Slot slot : menu.slots) {
            // Each occupied slot gets a plain filled square, while Minecraft draws the item itself
            // and its count.
            if (slot.hasItem()) g.fill(leftPos + slot.x, topPos + slot.y, leftPos + slot.x + 16, topPos + slot.y + 16, 0xFF8B5A2B);
        }
        renderLabels(g, mouseX, mouseY);
    }

    /** The name of the item under the cursor. */
    protected void renderTooltip(GuiGraphics g, int mouseX, int mouseY) {
        Slot slot = getSlotAt(mouseX, mouseY);
        if (slot == null || !slot.hasItem()) return;
        String name = slot.getItem().getHoverName().getString();
        g.fill(mouseX + 8, mouseY - 12, mouseX + 14 + font.width(name), mouseY, 0xF0100010);
        g.drawString(font, name, mouseX + 11, mouseY - 11, 0xFFFFFF);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        Slot slot = getSlotAt(mouseX, mouseY);
        if (slot == null) return false;
        // Every click is a PICKUP applied straight to the client's menu, while Minecraft uses
        // QUICK_MOVE when Shift is held and sends the click to the server.
        menu.clicked(slot.index, button, ClickType.PICKUP, minecraft.player);
        return true;
    }

    private Slot getSlotAt(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            double x = mouseX - leftPos - slot.x;
            double y = mouseY - topPos - slot.y;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) return slot;
        }
        return null;
    }
}

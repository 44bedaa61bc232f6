// Stand-in for Minecraft's Screen: its widgets, and the mouse and keys handed to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() { }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() { return children; }

    /**
     * Reads the sneak key binding, while Minecraft's Screen checks the physical left and right
     * Shift keys.
     */
    public static boolean hasShiftDown() { return Minecraft.getInstance().options.keyShift.isDown(); }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : children) widget.render(g, mouseX, mouseY, partialTick);
    }

    /** The widget under the cursor takes the focus and the click. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean handled = false;
        for (AbstractWidget widget : children) {
            boolean over = !handled && widget.isMouseOver(mouseX, mouseY);
            widget.setFocused(over);
            if (over) widget.onClick(mouseX, mouseY);
            handled |= over;
        }
        return handled;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    public boolean charTyped(char c, int modifiers) {
        return children.stream().anyMatch(w -> w.isFocused() && w.charTyped(c, modifiers));
    }

    /**
     * Escape does nothing here, while Minecraft's Screen closes itself on Escape when
     * shouldCloseOnEsc allows it.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return children.stream().anyMatch(w -> w.isFocused() && w.keyPressed(keyCode, scanCode, modifiers));
    }
}

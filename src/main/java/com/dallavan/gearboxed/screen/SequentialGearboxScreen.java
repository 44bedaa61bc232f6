/*
 * Draws the client screen for the sequential gearbox menu and lets the player edit gear ratios and
 * clear frequencies. init creates six ratio fields prefilled from the block entity's ratio array
 * and two buttons that send packets to the server: Save sends the full array with the edited
 * entries replaced, and Clear asks for the frequency slots to be emptied. renderBg draws the
 * texture, column titles, gear labels, the current gear taken from the menu each frame, and the
 * labels for the up and down slot pairs. The default label drawing is suppressed because all text
 * is drawn in renderBg.
 */
package com.dallavan.gearboxed.screen;

import com.dallavan.gearboxed.blockentity.SequentialGearboxBlockEntity;
import com.dallavan.gearboxed.network.ClearFrequenciesPacket;
import com.dallavan.gearboxed.network.UpdateRatiosPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SequentialGearboxScreen extends AbstractContainerScreen<SequentialGearboxMenu> {
    
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("compactgearbox", "textures/gui/sequential_gearbox.png");

    /**
     * LABELS and GEAR_IDS run in parallel: row i shows LABELS[i] and edits ratio index
     * GEAR_IDS[i]. Index 1, shown as "N" in the current gear text, has no field.
     */
    private static final String[] LABELS = {"R", "1", "2", "3", "4", "5"};
    private static final int[] GEAR_IDS = {0, 2, 3, 4, 5, 6};

    private final EditBox[] ratioInputs = new EditBox[6];
    /**
     * Captured in init; stays null when the client could not resolve the entity, and every use
     * checks for that.
     */
    private SequentialGearboxBlockEntity be;

    private static final Component TITLE_GEAR       = Component.translatable("compactgearbox.gui.gear");
    private static final Component TITLE_RATIO      = Component.translatable("compactgearbox.gui.ratio");
    private static final Component BTN_SAVE         = Component.translatable("compactgearbox.gui.save");
    private static final Component BTN_CLEAR        = Component.translatable("compactgearbox.gui.clear");
    private static final Component LABEL_UP = Component.translatable("compactgearbox.gui.up");
    private static final Component LABEL_DOWN   = Component.translatable("compactgearbox.gui.down");
    private static final Component LABEL_CURRENT = Component.translatable("compactgearbox.gui.current");
    private static final Component TITLE_SEQUENTIAL  = Component.translatable("compactgearbox.gui.sequential_gearbox");

    public SequentialGearboxScreen(SequentialGearboxMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Matches the 176 by 234 texture passed to blit and leaves room for the hotbar row at
        // y=210.
        this.imageWidth  = 176;
        this.imageHeight = 234;
    }

    @Override
    protected void init() {
        super.init();
        be = this.menu.getBlockEntity();
        
        for (int i = 0; i < 6; i++) {
            int gearId = GEAR_IDS[i];
            // Rows are 19 pixels apart, so row 0 sits at topPos+28 and row 5 at topPos+123, the
            // same height as the Save button.
            int y = topPos + 28 + i * 19;
            ratioInputs[i] = new EditBox(font, leftPos + 50, y, 40, 16, Component.empty());
            // Falls back to 1.0 when there is no entity; the field shows the float's string form,
            // such as "1.0".
            float currentRatio = be != null ? be.getGearRatios()[gearId] : 1.0f;
            ratioInputs[i].setValue(String.valueOf(currentRatio));
            addRenderableWidget(ratioInputs[i]);
        }

        // Save — beside the last ratio field
        Button save = Button.builder(BTN_SAVE, btn -> {
            if (be != null) {
                // Cloning keeps the entity's local array unchanged. A field that fails to parse
                // keeps its old value: for example, "abc" in the "3" row leaves index 4 as it was.
                // Any text Float.parseFloat accepts is sent as is.
                float[] newRatios = be.getGearRatios().clone();
                for (int i = 0; i < 6; i++) {
                    try {
                        newRatios[GEAR_IDS[i]] = Float.parseFloat(ratioInputs[i].getValue());
                    } catch (NumberFormatException ignored) {}
                }
                PacketDistributor.sendToServer(
                        new UpdateRatiosPacket(be.getBlockPos(), newRatios));
            }
        }).pos(leftPos + 99, topPos + 123).size(65, 16).build();
        addRenderableWidget(save);

        // Clear — between the UP and DOWN slots
        Button clear = Button.builder(BTN_CLEAR, btn -> {
            if (be != null) {
                // Sends only the position; the server decides what clearing means, and the display
                // slots update once it syncs back.
                PacketDistributor.sendToServer(
                    new ClearFrequenciesPacket(be.getBlockPos()));
            }
        }).pos(leftPos + 125, topPos + 52).size(13, 13).build();
        addRenderableWidget(clear);


    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // The full texture is drawn at 1:1 because the region and the texture size are both 176 by
        // 234.
        g.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight, 176, 234);

        // Column titles
        g.drawString(font, TITLE_GEAR.getString(),  leftPos + 10, topPos + 18, 0xEEEEEE);
        g.drawString(font, TITLE_RATIO.getString(), leftPos + 52, topPos + 18, 0xEEEEEE);

        // Gear labels
        for (int i = 0; i < 6; i++) {
            // Labels sit 4 pixels below each field's top edge so they line up with the field text.
            int y = topPos + 32 + i * 19;
            g.drawString(font, LABELS[i], leftPos + 13, y, 0xFFFFFF);
        }

        // Current gear — translated
        int currentGear = menu.getCurrentGear();
        // Gear 0 is reverse, 1 is neutral, and 2 to 6 display as 1 to 5; for example, gear 4 shows
        // "3".
        String gearName = switch (currentGear) {
            case 0     -> "R";
            case 1     -> "N";
            case 2, 3, 4, 5, 6 -> String.valueOf(currentGear - 1);
            default    -> "?";
        };
        g.drawString(font, LABEL_CURRENT.getString() + " " + gearName, leftPos + 105, topPos + 108, 0x00FF00);

        // Slot labels — centered on the slot pairs
        String upLabel = LABEL_UP.getString();
        // 132 is roughly the middle of the slot pair spanning x=115 to 148, so subtracting half
        // the text width centres the label.
        int upX = leftPos + 132 - font.width(upLabel) / 2;
        g.drawString(font, upLabel, upX, topPos + 24, 0xEEEEEE);

        String downLabel = LABEL_DOWN.getString();
        int downX = leftPos + 132 - font.width(downLabel) / 2;
        g.drawString(font, downLabel, downX, topPos + 86, 0xEEEEEE);

        // Title — centered
        String title = TITLE_SEQUENTIAL.getString();
        int titleX = leftPos + imageWidth / 2 - font.width(title) / 2;
        g.drawString(font, title, titleX, topPos + 3, 0xFFFFFF);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Drawn after super.render so item tooltips appear on top of the widgets.
        renderTooltip(g, mouseX, mouseY);
    }

    /**
     * Left empty to stop the default title and inventory labels from drawing over the custom text
     * in renderBg.
     */
    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
    }
}

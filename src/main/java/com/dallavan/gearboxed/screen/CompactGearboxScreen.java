/*
 * Client screen for editing the reverse and five forward gear ratios of a compact gearbox and
 * showing its current gear. init builds one text box per displayed gear and fills it from the
 * block entity's ratio array through GEAR_IDS. Save copies that array, overwrites the six
 * displayed entries with whatever parses, and sends all seven values in an UpdateRatiosPacket.
 * Neutral (ID 1) is never shown or edited, so its copied value goes back unchanged. renderBg draws
 * all text itself, including the title.
 */
package com.dallavan.gearboxed.screen;

import com.dallavan.gearboxed.blockentity.CompactGearboxBlockEntity;
import com.dallavan.gearboxed.network.UpdateRatiosPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class CompactGearboxScreen extends AbstractContainerScreen<CompactGearboxMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("compactgearbox", "textures/gui/compact_gearbox.png");

    /**
     * Display labels, index-aligned with GEAR_IDS and ratioInputs.
     */
    private static final String[] LABELS = {"R", "1", "2", "3", "4", "5"};
    // Maps display index -> gear ID, skipping N (ID 1)
    private static final int[] GEAR_IDS = {0, 2, 3, 4, 5, 6}; // R=0, 1st=2, 2nd=3, 3rd=4, 4th=5, 5th=6

    /**
     * One input per displayed gear; index i edits gear ID GEAR_IDS[i].
     */
    private final EditBox[] ratioInputs = new EditBox[6];
    private CompactGearboxBlockEntity be;

    // Redéfinition des sections comme composants traduisibles
    private static final Component TITLE_GEAR = Component.translatable("compactgearbox.gui.gear");
    private static final Component TITLE_RATIO = Component.translatable("compactgearbox.gui.ratio");
    
    // Bouton et libellés
    private static final Component BTN_SAVE = Component.translatable("compactgearbox.gui.save");
    private static final Component LABEL_CURRENT = Component.translatable("compactgearbox.gui.current");

    private static final Component TITLE_MANUAL = Component.translatable("compactgearbox.gui.manual_gearbox");

    public CompactGearboxScreen(CompactGearboxMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // These match the 176 by 234 texture size passed to blit in renderBg.
        this.imageWidth  = 176;
        this.imageHeight = 234;
    }

    @Override
    protected void init() {
        super.init();
        this.be = menu.getBlockEntity();

        for (int i = 0; i < 6; i++) {
            int gearId = GEAR_IDS[i];
            // Rows are 19 pixels apart, and the gear labels in renderBg use the same spacing 4
            // pixels lower.
            final int y = topPos + 28 + i * 19;
            ratioInputs[i] = new EditBox(this.font, leftPos + 50, y, 40, 16, Component.empty());
            // Load from be if available, fallback to 1.0
            float currentRatio = be != null ? be.getGearRatios()[gearId] : 1.0f;
            ratioInputs[i].setValue(String.valueOf(currentRatio));
            addRenderableWidget(ratioInputs[i]);
        }

        // "Save" button: sends the parsed ratios, unparsable inputs keep their current value
        addRenderableWidget(Button.builder(BTN_SAVE, btn -> {
            if (be != null) {
                // Working on a clone leaves the array returned by getGearRatios untouched and
                // carries the neutral entry through.
                float[] newRatios = be.getGearRatios().clone();
                for (int i = 0; i < 6; i++) {
                    try {
                        // Float.parseFloat also accepts strings such as NaN or Infinity, and the
                        // server skips those non-finite values.
                        newRatios[GEAR_IDS[i]] = Float.parseFloat(ratioInputs[i].getValue());
                    } catch (NumberFormatException ignored) {}
                }
                // The server rechecks that the chunk is loaded and the player is in reach before
                // applying anything.
                PacketDistributor.sendToServer(new UpdateRatiosPacket(be.getBlockPos(), newRatios));
            }
        })
        .pos(leftPos + 99, topPos + 123)
        .size(65, 16)
        .build());
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Background
        g.blit(TEXTURE, leftPos, topPos, 0.0f, 0.0f, imageWidth, imageHeight, 176, 234);

        // Column headers
        g.drawString(font, TITLE_GEAR.getString(),  leftPos + 10, topPos + 18, 0xEEEEEE);
        g.drawString(font, TITLE_RATIO.getString(), leftPos + 52, topPos + 18, 0xEEEEEE);

        // Gear labels (R, 1, 2...)
        for (int i = 0; i < 6; i++) {
            int y = topPos + 32 + i * 19;
            g.drawString(font, LABELS[i], leftPos + 13, y, 0xFFFFFF);
        }

        // Display the current gear
        int currentGear = menu.getCurrentGear();
        String gearName = switch(currentGear) {
            case 0 -> "R";
            case 1 -> "N";
            // IDs 2 to 6 display as 1 to 5; for example, ID 3 shows as 2. IDs outside 0 to 6 show
            // "?".
            case 2, 3, 4, 5, 6 -> String.valueOf(currentGear - 1);
            default -> "?";
        };
        g.drawString(font, LABEL_CURRENT.getString() + " " + gearName, leftPos + 105, topPos + 108, 0x00FF00);

        // Draw centered title at the top of GUI
        String title = TITLE_MANUAL.getString();
        // Centers the title. With imageWidth 176 and a 60-pixel-wide title, x is leftPos + 88 -
        // 30.
        int titleX = leftPos + (imageWidth / 2) - (font.width(title) / 2);
        g.drawString(font, title, titleX, topPos + 3, 0xFFFFFF);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Tooltips are drawn after the widgets so they appear on top.
        renderTooltip(g, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {}
}

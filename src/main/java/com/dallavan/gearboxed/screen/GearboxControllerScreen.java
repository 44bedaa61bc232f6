/*
 * Client screen that works as a drag-to-shift H-pattern shifter for the compact gearbox directly
 * below a controller. Pressing the left button over a zone shifts to that zone's gear at once.
 * Each drag onto a different zone sends another GearShiftPacket, and releasing over a gap between
 * zones snaps to neutral. currentGear is the screen's own copy of the gear: it is read from the
 * gearbox at init, updated on each send, and decides which zone renderBg highlights. GEAR_ZONES
 * and GEAR_IDS are index-aligned, so zone i maps to gear ID GEAR_IDS[i].
 */
package com.dallavan.gearboxed.screen;

import com.dallavan.gearboxed.blockentity.CompactGearboxBlockEntity;
import com.dallavan.gearboxed.blockentity.GearboxControllerBlockEntity;
import com.dallavan.gearboxed.network.GearShiftPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class GearboxControllerScreen extends AbstractContainerScreen<GearboxControllerMenu> {

    private GearboxControllerBlockEntity be;
    /**
     * Starts at neutral (1) and stays there if no gearbox is found below.
     */
    private int currentGear = 1;
    /**
     * Set on left press and cleared on release; mouseDragged shifts only while it is set.
     */
    private boolean dragging = false;

    // Squared H-layout shifter [x1, y1, x2, y2]
    // Top row: 2nd, 4th, R
    // Middle row: (connector), N, (connector)
    // Bottom row: 1st, 3rd, 5th
    private static final int[][] GEAR_ZONES = {
        {48, 80, 80, 112},    // 1 (Bottom-Left)
        {88, 80, 120, 112},   // 3 (Bottom-Mid)
        {128, 80, 160, 112},  // 5 (Bottom-Right)
        {80, 60, 112, 80},    // N (Center - Neutral position)
        {48, 40, 80, 72},     // 2 (Top-Left)
        {88, 40, 120, 72},    // 4 (Top-Mid)
        {128, 40, 160, 72}    // R (Top-Right)
    };
    /**
     * Uses R=0, N=1 and 2 to 6 for 1st to 5th. For example, zone 4 (top-left, labeled 2) is ID 3.
     */
    private static final int[] GEAR_IDS = {2, 4, 6, 1, 3, 5, 0};

    public GearboxControllerScreen(GearboxControllerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Zone coordinates in GEAR_ZONES are offsets within this 200 by 160 area.
        this.imageWidth = 200;
        this.imageHeight = 160;
    }

    @Override
    protected void init() {
        super.init();
        this.be = menu.blockEntity;
        // Reads the gearbox from the client level, so the first highlight shows the gear the
        // client last received.
        if (be != null && be.getLevel().getBlockEntity(be.getBlockPos().below()) instanceof CompactGearboxBlockEntity gearbox)
            currentGear = gearbox.getCurrentGear();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            dragging = true;
            // A press directly on a zone shifts immediately, without waiting for a drag.
            checkGearAt(mouseX, mouseY);
            // Every left click is consumed here, so the superclass never sees it.
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            dragging = false;
            
            // Find which gear is under the final mouse position
            int gear = getGearAt(mouseX, mouseY);
            
            // If released on empty space (connectors), return to N
            if (gear == -1) {
                // This is sent even when the current gear is already N.
                sendGear(1); // N
                currentGear = 1;
            }
            
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragging) {
            checkGearAt(mouseX, mouseY);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    private void checkGearAt(double mouseX, double mouseY) {
        int gear = getGearAt(mouseX, mouseY);
        // Gaps return -1 and are ignored here. A repeat of the current gear sends nothing, so
        // dragging within one zone produces a single packet.
        if (gear != -1 && gear != currentGear) {
            currentGear = gear;
            sendGear(gear);
        }
    }

    private int getGearAt(double mouseX, double mouseY) {
        // Positions become offsets from the screen's top-left corner, truncated toward zero by the
        // cast.
        int relX = (int)mouseX - leftPos;
        int relY = (int)mouseY - topPos;

        // Zones drawn later lie on top, so they are tested first
        for (int i = GEAR_ZONES.length - 1; i >= 0; i--) {
            int x1 = GEAR_ZONES[i][0];
            int y1 = GEAR_ZONES[i][1];
            int x2 = GEAR_ZONES[i][2];
            int y2 = GEAR_ZONES[i][3];

            // Bounds are inclusive, so neighbouring zones share edge pixels. For example, the
            // offset (100, 65) lies in both the N zone and the 4th zone. The reverse loop returns
            // ID 5 (4th gear) because index 5 is tested before index 3.
            if (relX >= x1 && relX <= x2 && relY >= y1 && relY <= y2) {
                return GEAR_IDS[i];
            }
        }
        return -1; // No gear found
    }

    private void sendGear(int gear) {
        if (be != null) {
            // The gearbox sits directly below the controller
            BlockPos gearboxPos = be.getBlockPos().below();
            // The server checks reach and the 0 to 6 range before shifting.
            PacketDistributor.sendToServer(new GearShiftPacket(gearboxPos, gear));
        }
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Background - semi-transparent
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xCC222222);

        // Draw squared H-layout shifter positions
        // Bottom row: 1, 3, 5
        drawGearButton(g, 0, "1", GEAR_IDS[0] == currentGear);
        drawGearButton(g, 1, "3", GEAR_IDS[1] == currentGear);
        drawGearButton(g, 2, "5", GEAR_IDS[2] == currentGear);
        
        // Middle row: N
        drawGearButton(g, 3, "N", GEAR_IDS[3] == currentGear);
        
        // Top row: 2, 4, R
        drawGearButton(g, 4, "2", GEAR_IDS[4] == currentGear);
        drawGearButton(g, 5, "4", GEAR_IDS[5] == currentGear);
        drawGearButton(g, 6, "R", GEAR_IDS[6] == currentGear);

        // Connector lines for squared H-layout
        // Horizontal top row connectors (2, 4, R)
        g.fill(leftPos + 80, topPos + 52, leftPos + 88, topPos + 54, 0xFF888888);
        // The connectors cover the gaps between x 80 and 88 and between x 120 and 128. Those gaps
        // lie outside every zone, so releasing over one returns to N.
        g.fill(leftPos + 120, topPos + 52, leftPos + 128, topPos + 54, 0xFF888888);

        // Horizontal bottom row connectors (1, 3, 5)
        g.fill(leftPos + 80, topPos + 92, leftPos + 88, topPos + 94, 0xFF888888);
        g.fill(leftPos + 120, topPos + 92, leftPos + 128, topPos + 94, 0xFF888888);

        // Vertical rungs connecting top and bottom rows to N gear in center
        g.fill(leftPos + 92, topPos + 72, leftPos + 94, topPos + 80, 0xFF888888);
        g.fill(leftPos + 92, topPos + 80, leftPos + 94, topPos + 80, 0xFF888888);
        g.fill(leftPos + 92, topPos + 80, leftPos + 94, topPos + 92, 0xFF888888);

        // Instructions
        g.drawString(font, "Hold LMB and drag to shift", leftPos + 30, topPos + 8, 0xAAAAAA);
    }

    /**
     * Fills the zone green when active and grey otherwise, then centers the label assuming
     * 8-pixel-high text. For example, a 32-pixel-high zone puts the text 12 pixels down.
     */
    private void drawGearButton(GuiGraphics g, int index, String label, boolean active) {
        int x1 = GEAR_ZONES[index][0];
        int y1 = GEAR_ZONES[index][1];
        int x2 = GEAR_ZONES[index][2];
        int y2 = GEAR_ZONES[index][3];

        int x = leftPos + x1;
        int y = topPos + y1;
        int w = x2 - x1;
        int h = y2 - y1;

        int color = active ? 0xFF4CAF50 : 0xFF666666;
        g.fill(x, y, x + w, y + h, color);
        g.drawCenteredString(font, label, x + w / 2, y + (h - 8) / 2, 0xFFFFFF);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Tooltips are drawn after the background and widgets so they appear on top.
        renderTooltip(g, mouseX, mouseY);
    }
}

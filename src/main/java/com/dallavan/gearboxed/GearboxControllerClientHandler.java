/*
 * Client-side hold-to-shift control. While use is held on a gearbox controller block entity, it
 * frees the cursor, hides the crosshair and draws a seven-zone overlay. Rendering records which
 * zone the cursor is over. On release, it sends a GearShiftPacket for the block directly below the
 * controller and restores the cursor. All state lives in static fields that the tick and render
 * handlers share.
 */
package com.dallavan.gearboxed;

import com.dallavan.gearboxed.blockentity.GearboxControllerBlockEntity;
import com.dallavan.gearboxed.network.GearShiftPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = CreateCompactGearbox.MODID, value = Dist.CLIENT)
public class GearboxControllerClientHandler {

    private static final ResourceLocation GEARBOX_BG =
            ResourceLocation.fromNamespaceAndPath(CreateCompactGearbox.MODID, "textures/gui/gearbox_overlay.png");

    /**
     * While active, controllerPos is non-null. selectedZone is -1 when no zone is hovered.
     * mouseWasGrabbed remembers whether to grab the cursor again on release.
     */
    private static boolean active = false;
    private static BlockPos controllerPos = null;
    private static int selectedZone = -1;
    private static boolean mouseWasGrabbed = true;

    // Gear id and label for each selection zone, in zone order
    private static final int[] GEAR_IDS = {2, 4, 6, 1, 3, 5, 0};
    /**
     * Labels are index-aligned with GEAR_IDS, e.g. zone 3 sends gear 1 and shows N, and zone 6
     * sends gear 0 and shows R.
     */
    private static final String[] LABELS = {"1", "3", "5", "N", "2", "4", "R"};

    /**
     * Offsets are inside the 200x130 overlay, in GUI-scaled pixels: three columns at 25, 87 and
     * 149, and rows at 7, 56 and 105. The middle row holds only N.
     */
    private static final int[] ZONE_X = {25, 87, 149, 87, 25, 87, 149};
    private static final int[] ZONE_Y = {7, 7, 7, 56, 105, 105, 105};
    private static final int ZONE_W = 26;
    private static final int ZONE_H = 18;
    private static final int OVERLAY_W = 200;
    private static final int OVERLAY_H = 130;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // The key is polled every tick; press and release are detected by comparing it with the
        // active flag.
        boolean useDown = mc.options.keyUse.isDown();

        // Releasing the use key applies the hovered gear (neutral if none) to the block below the controller
        if (!useDown && active) {
            if (controllerPos != null) {
                // selectedZone is set while rendering, so the gear sent is whichever zone was
                // hovered in the last drawn frame.
                int gear = selectedZone != -1 ? GEAR_IDS[selectedZone] : 1;
                // The target is always the block one below the controller; the server handles
                // whatever sits there.
                PacketDistributor.sendToServer(new GearShiftPacket(controllerPos.below(), gear));
            }
            active = false;
            controllerPos = null;
            selectedZone = -1;
            restoreMouse();
            return;
        }

        if (useDown && !active) {
            // A miss does not end anything: while use stays held, each tick retries. Looking onto
            // a controller mid-hold therefore activates the overlay.
            if (mc.hitResult == null || mc.hitResult.getType() != HitResult.Type.BLOCK) return;
            BlockHitResult bhr = (BlockHitResult) mc.hitResult;
            BlockPos pos = bhr.getBlockPos();

            BlockEntity be = player.level().getBlockEntity(pos);
            if (be instanceof GearboxControllerBlockEntity) {
                active = true;
                controllerPos = pos;
                selectedZone = -1;
                freeMouse();
            }
        }
    }

    private static void freeMouse() {
        Minecraft mc = Minecraft.getInstance();
        // Restore only re-grabs if the cursor was grabbed here, so a cursor already free (e.g.
        // under an open screen) stays free.
        mouseWasGrabbed = mc.mouseHandler.isMouseGrabbed();
        if (mouseWasGrabbed) {
            mc.mouseHandler.releaseMouse();
        }
    }

    private static void restoreMouse() {
        Minecraft mc = Minecraft.getInstance();
        if (mouseWasGrabbed && !mc.mouseHandler.isMouseGrabbed()) {
            mc.mouseHandler.grabMouse();
        }
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiLayerEvent.Pre event) {
        // Only the crosshair layer is cancelled, and only while the overlay is up.
        if (active && event.getName().equals(VanillaGuiLayers.CROSSHAIR)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!active || controllerPos == null) return;
        GuiGraphics g = event.getGuiGraphics();

        Minecraft mc = Minecraft.getInstance();
        int screenW = mc.getWindow().getGuiScaledWidth();
        int screenH = mc.getWindow().getGuiScaledHeight();

        // Window pixels are scaled to GUI units. For a 1920-pixel-wide window with a GUI width of
        // 480, raw x 960 becomes 240.
        double mouseX = mc.mouseHandler.xpos() * screenW / mc.getWindow().getScreenWidth();
        double mouseY = mc.mouseHandler.ypos() * screenH / mc.getWindow().getScreenHeight();

        int centerX = screenW / 2;
        int centerY = screenH / 2;
        // Centres the overlay: on a 480x270 GUI, it starts at x 140, y 70.
        int overlayX = centerX - OVERLAY_W / 2;
        int overlayY = centerY - OVERLAY_H / 2;

        g.blit(GEARBOX_BG, overlayX, overlayY, 0, 0, OVERLAY_W, OVERLAY_H, OVERLAY_W, OVERLAY_H);

        // The selection is reset every frame, so moving off all zones clears it. Bounds are
        // inclusive and the first match wins.
        selectedZone = -1;
        for (int i = 0; i < 7; i++) {
            int x = overlayX + ZONE_X[i];
            int y = overlayY + ZONE_Y[i];
            if (mouseX >= x && mouseX <= x + ZONE_W && mouseY >= y && mouseY <= y + ZONE_H) {
                selectedZone = i;
                break;
            }
        }

        for (int i = 0; i < 7; i++) {
            int x = overlayX + ZONE_X[i];
            int y = overlayY + ZONE_Y[i];
            // The hovered zone gets a more opaque colour than the translucent grey of the others.
            int color = (i == selectedZone) ? 0xCC4CAF50 : 0x66AAAAAA;
            g.fill(x, y, x + ZONE_W, y + ZONE_H, color);
            // Subtracting 4 shifts the label up by about half a line so it sits mid-zone.
            g.drawCenteredString(mc.font, LABELS[i], x + ZONE_W / 2, y + ZONE_H / 2 - 4, 0xFFFFFF);
        }
    }
}

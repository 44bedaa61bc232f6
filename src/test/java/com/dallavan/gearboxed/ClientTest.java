/*
 * Tests the client side of the controller and the mod's item tooltips. Holding use on the
 * controller opens the shifter overlay, the cursor picks a zone, and releasing use shifts the
 * compact gearbox underneath. Tooltips are checked with Shift up and down. Each test builds its
 * own Session, but the client singleton is shared, so key states are reset before a test ends.
 */
package com.dallavan.gearboxed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dallavan.gearboxed.example.Session;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class ClientTest {
    private final Session host = new Session();

    /** Holds use on the block, moves the cursor to the GUI point (x, y), draws a frame and releases use. */
    private boolean shiftWithOverlay(BlockPos target, int x, int y) {
        // Aims the client's hit result at target, so the held use key acts on that block.
        host.mc.hitResult = new BlockHitResult(Direction.UP, target);
        host.mc.options.keyUse.setDown(true);
        host.mc.tick();
        // The overlay frees the mouse, so a cursor that is no longer grabbed means the overlay
        // opened.
        boolean opened = !host.mc.mouseHandler.isMouseGrabbed();
        // Window coordinates are twice the GUI ones.
        host.mc.mouseHandler.moveTo(x * 2, y * 2);
        // The assertion below requires the rendered pixel at (320, 180) to be white exactly when
        // the overlay did not open.
        int crosshair = host.mc.render().getRGB(320, 180);
        host.mc.options.keyUse.setDown(false);
        host.mc.tick();
        // Once use is released, the mouse must be grabbed again in every case.
        assertTrue(host.mc.mouseHandler.isMouseGrabbed());
        assertEquals(opened, crosshair != 0xFFFFFFFF);
        return opened;
    }

    @Test
    void releasingUseOverAnOverlayZoneShiftsTheGearboxBelowTheController() {
        BlockPos gearbox = host.row(BlockPos.ZERO, 10, CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get());
        host.place(CreateCompactGearbox.GEARBOX_CONTROLLER_ITEM.get(), gearbox, Direction.UP, 0);
        // The overlay is 200x130, centred in the 640x360 GUI: its corner is at (220, 115).
        assertFalse(shiftWithOverlay(gearbox, 220 + 149 + 5, 115 + 7 + 5));
        assertEquals(1, host.gear(gearbox));
        // Releasing at overlay offset (154, 12) selects gear 6, and its default ratio of 2 gives
        // 10 × 2 = 20.
        assertTrue(shiftWithOverlay(gearbox.above(), 220 + 149 + 5, 115 + 7 + 5));
        assertEquals(6, host.gear(gearbox));
        assertEquals(20, host.speed(gearbox.east(1)));
        // Offset (175, 123) selects gear 0, and offset (10, 40) selects gear 1.
        assertTrue(shiftWithOverlay(gearbox.above(), 220 + 149 + 26, 115 + 105 + 18));
        assertEquals(0, host.gear(gearbox));
        assertTrue(shiftWithOverlay(gearbox.above(), 220 + 10, 115 + 40));
        assertEquals(1, host.gear(gearbox));
        // From 20 blocks away the overlay still opens, but the release no longer changes the gear.
        host.player.setPos(20, 0, 0);
        assertTrue(shiftWithOverlay(gearbox.above(), 220 + 149 + 5, 115 + 7 + 5));
        assertEquals(1, host.gear(gearbox));
    }

    @Test
    void gearboxItemsShowHoldShiftOrTheirDescriptionWithShiftDown() {
        List<Item> items = List.of(CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get(), CreateCompactGearbox.GEARBOX_CONTROLLER_ITEM.get(), CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get());
        for (Item item : items) {
            host.mc.options.keyShift.setDown(false);
            List<String> lines = new ItemStack(item).getTooltipLines(host.mc.player).stream().map(Component::getString).toList();
            // Without Shift, the tooltip is the item's name followed by a hint line.
            assertEquals(List.of(new ItemStack(item).getHoverName().getString(), "Hold [Shift] for details"), lines);
            host.mc.options.keyShift.setDown(true);
            lines = new ItemStack(item).getTooltipLines(host.mc.player).stream().map(Component::getString).toList();
            // The lang key is the item id's path after compactgearbox.tooltip., e.g.
            // compactgearbox.tooltip.sequential_gearbox; '|' in its text separates the tooltip
            // lines.
            String description = Component.translatable("compactgearbox.tooltip." + item.toString().substring("compactgearbox:".length())).getString();
            assertEquals(List.of(description.split("\\|")), lines.subList(1, lines.size()));
            assertTrue(lines.contains(""));
        }
        // Shift is still down here, yet a vanilla stick keeps its single name line, so the extra
        // lines are added only to the mod's items.
        assertEquals(1, new ItemStack(Items.STICK).getTooltipLines(host.mc.player).size());
        // Shift is released because later tests share the same client.
        host.mc.options.keyShift.setDown(false);
    }
}

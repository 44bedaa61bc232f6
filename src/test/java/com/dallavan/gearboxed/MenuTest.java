/*
 * Tests the three screens through Session: the compact gearbox's ratio screen, the controller's
 * click-and-drag shifter, and the sequential gearbox screen with its frequency slots and buttons.
 * Each test opens a screen by sneaking on the block and acts on widgets or on points relative to
 * the screen's corner. It then checks the block entity, gear and shaft speed on the server side.
 */
package com.dallavan.gearboxed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dallavan.gearboxed.blockentity.CompactGearboxBlockEntity;
import com.dallavan.gearboxed.blockentity.SequentialGearboxBlockEntity;
import com.dallavan.gearboxed.example.Session;
import com.dallavan.gearboxed.screen.CompactGearboxScreen;
import com.dallavan.gearboxed.screen.GearboxControllerScreen;
import com.dallavan.gearboxed.screen.SequentialGearboxScreen;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class MenuTest {
    private final Session host = new Session();

    @Test
    void compactGearboxScreenShowsAndSavesTheRatios() {
        BlockPos gearbox = host.row(BlockPos.ZERO, 10, CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get());
        CreateCompactGearbox.COMPACT_GEARBOX.get().setGear(host.level, gearbox, 4);
        // A plain use returns PASS and opens no screen; only sneaking opens it.
        assertEquals(InteractionResult.PASS, host.use(gearbox, false));
        assertNull(host.mc.screen);

        assertEquals(InteractionResult.CONSUME, host.use(gearbox, true));
        CompactGearboxScreen screen = host.screen(CompactGearboxScreen.class);
        assertEquals(4, screen.getMenu().getCurrentGear());
        // There are six fields for seven ratios: gear 1 (ratio 0) has no field, so field 0 is gear
        // 0 and field i is gear i + 1.
        assertEquals(java.util.List.of("-1.0", "1.0", "1.25", "1.5", "1.75", "2.0"),
                screen.children().stream().filter(EditBox.class::isInstance).map(w -> ((EditBox) w).getValue()).toList());
        // Field 0 sets gear 0 to -2, and field 3 sets gear 4 to 3.5. NaN and x in fields 1 and 2
        // are rejected, so gears 2 and 3 keep 1 and 1.25.
        host.type(0, "-2");
        host.type(1, "NaN");
        host.type(2, "x");
        host.type(3, "3.5");
        host.click(host.button(0));
        assertArrayEquals(new float[] {-2, 0, 1, 1.25f, 3.5f, 1.75f, 2}, ((CompactGearboxBlockEntity) host.level.getBlockEntity(gearbox)).getGearRatios());
        // Gear 4 is engaged, so the shaft turns at 10 × 3.5 = 35.
        assertEquals(35, host.speed(gearbox.east(1)));
    }

    @Test
    void controllerScreenShiftsTheGearboxBelowOnClickDragAndRelease() {
        BlockPos gearbox = host.row(BlockPos.ZERO, 10, CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get());
        host.place(CreateCompactGearbox.GEARBOX_CONTROLLER_ITEM.get(), gearbox, Direction.UP, 0);
        CreateCompactGearbox.COMPACT_GEARBOX.get().setGear(host.level, gearbox, 5);
        host.use(gearbox.above(), true);
        GearboxControllerScreen screen = host.screen(GearboxControllerScreen.class);
        int x = screen.getGuiLeft();
        int y = screen.getGuiTop();

        // A click shifts at once: (84, 66) gives gear 1, and dragging to (100, 68) moves it to 5
        // with no further click.
        screen.mouseClicked(x + 84, y + 66, 0);
        assertEquals(1, host.gear(gearbox));
        screen.mouseDragged(x + 100, y + 68, 0, 0, 0);
        assertEquals(5, host.gear(gearbox));
        // Gear 0 reverses the shaft: 10 × -1 = -10.
        screen.mouseClicked(x + 150, y + 45, 0);
        assertEquals(0, host.gear(gearbox));
        assertEquals(-10, host.speed(gearbox.east(1)));
        screen.mouseDragged(x + 60, y + 100, 0, 0, 0);
        assertEquals(2, host.gear(gearbox));
        // Releasing where the drag ended keeps gear 2.
        screen.mouseReleased(x + 60, y + 100, 0);
        assertEquals(2, host.gear(gearbox));
        screen.mouseClicked(x + 104, y + 96, 0);
        // After a click at (104, 96), releasing at (5, 150) leaves gear 1, whose ratio 0 stops the
        // shaft.
        screen.mouseReleased(x + 5, y + 150, 0);
        assertEquals(1, host.gear(gearbox));
        assertEquals(0, host.speed(gearbox.east(1)));
    }

    @Test
    void sequentialScreenSavesRatiosAndSetsAndClearsFrequencySlots() {
        BlockPos gearbox = host.row(BlockPos.ZERO, 10, CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get());
        host.use(gearbox, true);
        SequentialGearboxScreen screen = host.screen(SequentialGearboxScreen.class);
        var frequencies = ((SequentialGearboxBlockEntity) host.level.getBlockEntity(gearbox)).getFrequencyInventory();
        // Field 1 is gear 2, so once saved, gear 2 has ratio 4.
        host.type(1, "4");
        host.click(host.button(0));
        int x = screen.getGuiLeft();
        int y = screen.getGuiTop();

        screen.getMenu().setCarried(new ItemStack(Items.EMERALD, 7));
        screen.mouseClicked(x + 123, y + 41, 0);
        screen.mouseClicked(x + 140, y + 41, 0);
        // A frequency slot takes a one-item copy and leaves the carried stack of 7 untouched.
        assertEquals(7, screen.getMenu().getCarried().getCount());
        assertEquals(1, frequencies.getStackInSlot(1).getCount());
        screen.getMenu().setCarried(ItemStack.EMPTY);
        // Clicking with nothing carried empties the slot.
        screen.mouseClicked(x + 140, y + 41, 0);
        assertTrue(frequencies.getStackInSlot(1).isEmpty());
        assertEquals(Items.EMERALD, frequencies.getStackInSlot(0).getItem());

        // Emerald in slot 0 and empty slot 1 match (EMERALD, AIR): gear 1 goes to 2, and 10 × 4 =
        // 40.
        new Session.Transmitter(host.level, Items.EMERALD, Items.AIR).pulse();
        assertEquals(2, host.gear(gearbox));
        assertEquals(40, host.speed(gearbox.east(1)));

        screen.getMenu().setCarried(new ItemStack(Items.COAL));
        screen.mouseClicked(x + 123, y + 76, 0);
        // Button 1 empties all four frequency slots, including the coal just put in slot 2.
        host.click(host.button(1));
        for (int slot = 0; slot < 4; slot++) assertTrue(frequencies.getStackInSlot(slot).isEmpty());
    }
}

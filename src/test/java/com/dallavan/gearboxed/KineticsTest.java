/*
 * Tests the gearboxes' power behaviour in a running world. The output shaft turns at the input
 * speed times the current gear's ratio, and the input side stays unscaled. Redstone Link pulses
 * move the sequential gearbox one gear per rising edge, within gears 0 to 6. Ratios, frequency
 * slots and link membership must survive a save and load. Each test builds motor, gearbox and
 * shaft rows through Session and reads speeds from the kinetic block entities.
 */
package com.dallavan.gearboxed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dallavan.gearboxed.blockentity.CompactGearboxBlockEntity;
import com.dallavan.gearboxed.blockentity.SequentialGearboxBlockEntity;
import com.dallavan.gearboxed.example.Session;
import com.simibubi.create.Create;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class KineticsTest {
    /**
     * Default ratio for each gear from 0 to 6: gear 1 stands still and gear 0 runs backwards.
     */
    private static final float[] DEFAULT_RATIOS = {-1, 0, 1, 1.25f, 1.5f, 1.75f, 2};
    private final Session host = new Session();

    /**
     * The cast is unchecked, so pos must hold a sequential gearbox.
     */
    private SequentialGearboxBlockEntity sequential(Level level, BlockPos pos) {
        return (SequentialGearboxBlockEntity) level.getBlockEntity(pos);
    }

    @Test
    void shaftTurnsAtTheMotorSpeedTimesTheGearRatioAndTheMotorSideIsNeverScaled() {
        BlockPos compact = host.row(BlockPos.ZERO, 10, CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get());
        BlockPos sequential = host.row(new BlockPos(0, 0, 3), 10, CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get());
        // With the motor at 10, the shaft must read 10 × the ratio (e.g. 17.5 in gear 5) and the
        // gearbox itself 10 in every gear.
        for (int gear = 0; gear <= 6; gear++) {
            CreateCompactGearbox.COMPACT_GEARBOX.get().setGear(host.level, compact, gear);
            CreateCompactGearbox.SEQUENTIAL_GEARBOX.get().setGear(host.level, sequential, gear);
            for (BlockPos gearbox : new BlockPos[] {compact, sequential}) {
                assertEquals(10, host.speed(gearbox));
                assertEquals(10 * DEFAULT_RATIOS[gear], host.speed(gearbox.east(1)), 1e-5);
            }
        }
        ((CompactGearboxBlockEntity) host.level.getBlockEntity(compact)).setGearRatio(6, 3.5f);
        sequential(host.level, sequential).setGearRatio(6, -0.5f);
        assertEquals(35, host.speed(compact.east(1)));
        assertEquals(-5, host.speed(sequential.east(1)));

        // The motor on the east side: the west shaft is the one scaled.
        BlockPos motor = new BlockPos(0, 0, 6);
        host.setKinetic(motor, com.simibubi.create.content.kinetics.motor.CreativeMotorBlock.CREATIVE_MOTOR);
        // Placed against the motor's west face, the gearbox sits at motor.east(-1) and the shaft
        // at motor.east(-2).
        host.place(CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get(), motor, Direction.WEST, 0);
        host.setKinetic(motor.east(-2), com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock.SHAFT);
        CreateCompactGearbox.COMPACT_GEARBOX.get().setGear(host.level, motor.east(-1), 3);
        // The motor keeps its default speed, which the gearbox reads as 16; gear 3's ratio of 1.25
        // gives 16 × 1.25 = 20 on the west shaft.
        assertEquals(16, host.speed(motor.east(-1)));
        assertEquals(20, host.speed(motor.east(-2)));
    }

    @Test
    void linkPulsesShiftOneGearPerRisingEdgeWithinGearsZeroToSix() {
        BlockPos gearbox = host.row(BlockPos.ZERO, 8, CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get());
        var frequencies = sequential(host.level, gearbox).getFrequencyInventory();
        // Slots 0 and 1 hold the up pair, and slots 2 and 3 hold the down pair.
        frequencies.setStackInSlot(0, new ItemStack(Items.REDSTONE));
        frequencies.setStackInSlot(1, new ItemStack(Items.DIAMOND));
        frequencies.setStackInSlot(2, new ItemStack(Items.GOLD_INGOT));
        frequencies.setStackInSlot(3, new ItemStack(Items.GOLD_INGOT));
        Session.Transmitter up = new Session.Transmitter(host.level, Items.REDSTONE, Items.DIAMOND);
        Session.Transmitter down = new Session.Transmitter(host.level, Items.GOLD_INGOT, Items.GOLD_INGOT);

        // 15 and then 12 is one rise with no fall between, so the gear only moves from 1 to 2;
        // putting the same item back in slot 3 shifts nothing either.
        up.send(15);
        up.send(12);
        frequencies.setStackInSlot(3, new ItemStack(Items.GOLD_INGOT));
        assertEquals(2, host.gear(gearbox));
        // Gear 2 has ratio 1, so the shaft matches the motor's 8.
        assertEquals(8, host.speed(gearbox.east(1)));
        up.send(0);
        // Six pulses from gear 2 would reach 8, but the gear stops at 6: 8 × 2 = 16.
        for (int i = 0; i < 6; i++) up.pulse();
        assertEquals(6, host.gear(gearbox));
        assertEquals(16, host.speed(gearbox.east(1)));
        // Eight down pulses from gear 6 stop at gear 0: 8 × -1 = -8.
        for (int i = 0; i < 8; i++) down.pulse();
        assertEquals(0, host.gear(gearbox));
        assertEquals(-8, host.speed(gearbox.east(1)));
        // The up items in reverse order do not match slots 0 and 1, so the gear stays put.
        new Session.Transmitter(host.level, Items.DIAMOND, Items.REDSTONE).pulse();
        assertEquals(0, host.gear(gearbox));
    }

    @Test
    void savedGearboxesKeepRatiosAndFrequenciesAndAnswerLinksAfterLoading() {
        BlockPos compact = host.row(BlockPos.ZERO, 12, CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get());
        BlockPos sequential = host.row(new BlockPos(0, 0, 3), 12, CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get());
        ((CompactGearboxBlockEntity) host.level.getBlockEntity(compact)).setGearRatio(2, 0.5f);
        sequential(host.level, sequential).setGearRatio(2, 2.5f);
        sequential(host.level, sequential).getFrequencyInventory().setStackInSlot(1, new ItemStack(Items.LAPIS_LAZULI));
        sequential(host.level, sequential).getFrequencyInventory().setStackInSlot(2, new ItemStack(Items.STICK));

        // Loading gives a separate level whose block entities are rebuilt from the saved data.
        Level loaded = Level.load(host.level.save());
        float[] ratios = ((CompactGearboxBlockEntity) loaded.getBlockEntity(compact)).getGearRatios();
        assertArrayEquals(new float[] {-1, 0, 0.5f, 1.25f, 1.5f, 1.75f, 2}, ratios);
        SequentialGearboxBlockEntity reloaded = sequential(loaded, sequential);
        assertEquals(2.5f, reloaded.getGearRatios()[2]);
        assertEquals(Items.LAPIS_LAZULI, reloaded.getFrequencyInventory().getStackInSlot(1).getItem());
        assertEquals(Items.STICK, reloaded.getFrequencyInventory().getStackInSlot(2).getItem());
        assertTrue(reloaded.getFrequencyInventory().getStackInSlot(0).isEmpty());

        // Empty slot 0 matches an AIR frequency, so (AIR, LAPIS_LAZULI) is the up pair: gear 1
        // goes to 2, and 12 × 2.5 = 30.
        new Session.Transmitter(loaded, Items.AIR, Items.LAPIS_LAZULI).pulse();
        assertEquals(2, loaded.getBlockState(sequential).getValue(SequentialGearboxBlock.GEAR));
        assertEquals(30, ((KineticBlockEntity) loaded.getBlockEntity(sequential.east(1))).getSpeed());

        // Removing the block must take its receiver out of every link network in the loaded level.
        loaded.removeBlock(sequential, false);
        assertTrue(Create.REDSTONE_LINK_NETWORK_HANDLER.networksIn(loaded).values().stream()
                .flatMap(java.util.Set::stream).noneMatch(member -> member.getLocation().equals(sequential)));
    }
}

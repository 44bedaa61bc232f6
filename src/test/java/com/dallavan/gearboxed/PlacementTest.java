/*
 * Places the compact and sequential gearboxes and the gearbox controller through a Session host
 * and checks the results: the axis, first gear and outline each takes from the clicked face and
 * yaw, when the sequential gearbox is flipped, and which breaks leave a drop. Each placement
 * clicks one face of the fixed ground block, so the new block lands at ground.relative(face) and
 * is read back from there. Drops are counted as item entities left in the level, so the expected
 * list grows across loop rounds.
 */
package com.dallavan.gearboxed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dallavan.gearboxed.example.Session;
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class PlacementTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts with its own Session.
     */
    private final Session host = new Session();
    private final BlockPos ground = new BlockPos(3, 60, -2);

    /**
     * yRot is the player's yaw in degrees, where Minecraft takes 0 as south, 90 as west, 180 as
     * north and 270 as east; face UP puts the block at (3, 61, -2).
     */
    private BlockState placeOn(Item item, Direction face, float yRot) {
        host.place(item, ground, face, yRot);
        return host.level.getBlockState(ground.relative(face));
    }

    @Test
    void gearboxesTakeTheClickedSideOrTheFacingAxisAndStartInNeutral() {
        for (Item item : List.of(CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get(), CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get())) {
            // A side face fixes the axis, so north gives Z; from the top or bottom the yaw decides
            // instead: 90 looks west, giving X, and 180 looks north, giving Z.
            BlockState onSide = placeOn(item, Direction.NORTH, 90);
            assertEquals(Direction.Axis.Z, onSide.getValue(RotatedPillarKineticBlock.AXIS));
            assertEquals(1, host.gear(ground.relative(Direction.NORTH)));
            assertEquals(Direction.Axis.X, placeOn(item, Direction.UP, 90).getValue(RotatedPillarKineticBlock.AXIS));
            assertEquals(Direction.Axis.Z, placeOn(item, Direction.DOWN, 180).getValue(RotatedPillarKineticBlock.AXIS));
        }
        // The compact gearbox's 12x14 outline lies along its axis.
        BlockPos pos = ground.relative(Direction.EAST);
        placeOn(CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get(), Direction.EAST, 0);
        // With axis X, x spans the whole block, z runs from 2/16 to 14/16 (12 pixels), and the
        // height stops at 14/16.
        assertEquals(List.of(new AABB(0, 0, 0.125, 1, 0.875, 0.875)), host.level.getBlockState(pos).getShape(host.level, pos).toAabbs());
        pos = ground.relative(Direction.NORTH);
        placeOn(CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get(), Direction.NORTH, 0);
        assertEquals(List.of(new AABB(0.125, 0, 0, 0.875, 0.875, 1)), host.level.getBlockState(pos).getShape(host.level, pos).toAabbs());
    }

    @Test
    void sequentialGearboxIsFlippedWhenLookingEastOnXOrSouthOnZ() {
        // Looking east, west, south, north from the top face, then east at a north face (Z axis).
        float[] yRots = {270, 90, 0, 180, 270};
        Direction[] faces = {Direction.UP, Direction.UP, Direction.UP, Direction.UP, Direction.NORTH};
        // From the top, yaw 270 looks east on axis X and yaw 0 looks south on axis Z, so both are
        // flipped; west and north are not, and neither is east on the north face, whose axis is Z.
        boolean[] flipped = {true, false, true, false, false};
        for (int i = 0; i < yRots.length; i++) {
            assertEquals(flipped[i], placeOn(CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get(), faces[i], yRots[i]).getValue(SequentialGearboxBlock.FLIPPED));
        }
    }

    @Test
    void gearboxDropsOnlyWhenBrokenInSurvivalWithAPickaxe() {
        List<Item> dropped = new ArrayList<>();
        for (Item item : List.of(CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get(), CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get())) {
            BlockPos pos = ground.relative(Direction.UP);
            placeOn(item, Direction.UP, 0);
            host.player.gameMode.destroyBlock(pos);
            placeOn(item, Direction.UP, 0);
            host.player.getInventory().setItem(0, new ItemStack(Items.IRON_PICKAXE));
            host.player.getAbilities().instabuild = true;
            host.player.gameMode.destroyBlock(pos);
            // Item entities from earlier rounds stay in the level, so dropped holds every item
            // expected so far; the creative break adds none.
            assertEquals(dropped, drops());

            placeOn(item, Direction.UP, 0);
            host.player.getInventory().setItem(0, new ItemStack(Items.IRON_PICKAXE));
            host.player.getAbilities().instabuild = false;
            host.player.gameMode.destroyBlock(pos);
            dropped.add(item);
            assertEquals(dropped, drops());
            assertEquals(Blocks.AIR, host.level.getBlockState(pos).getBlock());
        }
        // The controller needs no tool: broken by hand it drops in survival, never in creative.
        Item controller = CreateCompactGearbox.GEARBOX_CONTROLLER_ITEM.get();
        for (boolean creative : new boolean[] {true, false}) {
            host.player.getAbilities().instabuild = creative;
            placeOn(controller, Direction.UP, 0);
            host.player.gameMode.destroyBlock(ground.relative(Direction.UP));
        }
        // Only the survival break drops the controller, so exactly one is added.
        dropped.add(controller);
        assertEquals(dropped, drops());
    }

    private List<Item> drops() {
        return host.level.getEntitiesOfClass(ItemEntity.class).stream().map(e -> e.getItem().getItem()).toList();
    }
}

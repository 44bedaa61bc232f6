/*
 * Runs the mod once from start to end as a demonstration. It loads the mod through Session and
 * prints the mod's registry entries, payloads and creative tab. It then builds a compact gearbox
 * row and a sequential gearbox row and takes them through gear changes, the ratio screen, the
 * controller screen and overlay, link pulses, a save and load, tooltips and block breaking. After
 * most steps it prints the gear or shaft speed, and the three GUI states are rendered to PNG
 * files. All steps share one Session, so each one relies on the blocks, screen and keys left by
 * the step before.
 */
package com.dallavan.gearboxed.example;

import com.dallavan.gearboxed.CreateCompactGearbox;
import com.dallavan.gearboxed.blockentity.CompactGearboxBlockEntity;
import com.dallavan.gearboxed.blockentity.SequentialGearboxBlockEntity;
import java.io.File;
import java.util.Arrays;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Plays the host's part: loads the mod, starts a server and plays each job once, printing what happens. */
public final class ExampleLauncher {
    /**
     * Motor speed for both rows; a shaft then turns at this times the current gear's ratio, e.g.
     * 24 × 2 = 48 in gear 6 with the default ratios the tests use.
     */
    private static final float MOTOR_SPEED = 24;
    /**
     * Typed in order into the six ratio fields, where field 0 is gear 0 and field i is gear i + 1,
     * as MenuTest shows; "abc" cannot be parsed, so gear 4 keeps its old value, as "x" does there.
     */
    private static final String[] NEW_RATIOS = {"-0.5", "0.8", "1.1", "abc", "2.2", "3.0"};
    /**
     * Each pair fills both slots of a frequency pair with one item, so transmitters built as (UP,
     * UP) and (DOWN, DOWN) match them.
     */
    private static final Item UP = Items.EMERALD;
    private static final Item DOWN = Items.COAL;

    public static void main(String[] args) throws Exception {
        // The output directory is the first argument, or target/example when there is none; mkdirs
        // also creates any missing parents.
        File out = new File(args.length > 0 ? args[0] : "target/example");
        out.mkdirs();
        Session s = new Session();
        // For each registry this prints the ids in the mod's namespace, so a registry the mod adds
        // nothing to prints an empty list.
        BuiltInRegistries.REGISTRY.forEach(r -> System.out.println(r.key().location() + ": " + r.keySet().stream().filter(id -> id.getNamespace().equals(CreateCompactGearbox.MODID)).toList()));
        System.out.println("payloads: " + PayloadRegistrar.TO_SERVER.keySet());
        var tab = CreateCompactGearbox.TAB.get();
        System.out.println("Creative tab '" + tab.getDisplayName().getString() + "', icon " + tab.getIconItem() + ", items " + tab.getDisplayItems());

        // With the motor at the origin, the gearbox lands at (1, 0, 0) and its output shaft at
        // gearbox.east(1).
        BlockPos gearbox = s.row(BlockPos.ZERO, MOTOR_SPEED, CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get());
        System.out.println("Placed " + s.level.getBlockState(gearbox) + ", outline " + s.level.getBlockState(gearbox).getShape(s.level, gearbox).toAabbs());
        // The loop leaves the gearbox in gear 6, and the saved-ratio printout below relies on
        // that.
        for (int gear = 0; gear <= 6; gear++) {
            CreateCompactGearbox.COMPACT_GEARBOX.get().setGear(s.level, gearbox, gear);
            System.out.println("Compact gearbox in gear " + gear + ": shaft turns at " + s.speed(gearbox.east(1)));
        }
        // Sneaking use opens the compact gearbox screen; a plain use returns PASS and opens
        // nothing.
        s.use(gearbox, true);
        for (int i = 0; i < NEW_RATIOS.length; i++) s.type(i, NEW_RATIOS[i]);
        // Button 0 saves the typed values, and the printed shaft speed then follows the sixth
        // field because gear 6 is still engaged.
        s.click(s.button(0));
        ImageIO.write(s.mc.render(), "png", new File(out, "compact_gearbox_screen.png"));
        System.out.println("Saved ratios " + Arrays.toString(((CompactGearboxBlockEntity) s.level.getBlockEntity(gearbox)).getGearRatios()) + "; shaft " + s.speed(gearbox.east(1)));

        // A plain use resets the player's sneak flag, which place does not touch, before the
        // controller goes on the gearbox's top face.
        s.use(gearbox, false);
        s.place(CreateCompactGearbox.GEARBOX_CONTROLLER_ITEM.get(), gearbox, Direction.UP, 0);
        s.use(gearbox.above(), true);
        var screen = s.screen(AbstractContainerScreen.class);
        // The click point is measured from the screen's top-left corner, so it does not depend on
        // the window size.
        screen.mouseClicked(screen.getGuiLeft() + 104, screen.getGuiTop() + 96, 0);
        ImageIO.write(s.mc.render(), "png", new File(out, "controller_screen.png"));
        System.out.println("Controller screen, clicked '3': gear " + s.gear(gearbox) + ", shaft " + s.speed(gearbox.east(1)));
        // The screen is closed and the hit result is aimed at the controller, so holding use on
        // the next tick opens the shifter overlay instead.
        s.mc.setScreen(null);
        s.mc.hitResult = new BlockHitResult(Direction.UP, gearbox.above());
        s.mc.options.keyUse.setDown(true);
        s.mc.tick();
        // Window coordinates are twice the GUI ones and the overlay's corner is at GUI (220, 115),
        // so this is GUI point (258, 229), the zone the printout calls '2'.
        s.mc.mouseHandler.moveTo(2 * (220 + 25 + 13), 2 * (115 + 105 + 9));
        ImageIO.write(s.mc.render(), "png", new File(out, "shifter_overlay.png"));
        // Releasing use on the next tick applies the zone under the cursor.
        s.mc.options.keyUse.setDown(false);
        s.mc.tick();
        System.out.println("Overlay, released on '2': gear " + s.gear(gearbox) + ", shaft " + s.speed(gearbox.east(1)));

        BlockPos sequential = s.row(new BlockPos(0, 0, 4), MOTOR_SPEED, CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get());
        s.use(sequential, true);
        screen = s.screen(AbstractContainerScreen.class);
        // i = 0 and 1 put UP into (123, 41) and (140, 41), and i = 2 and 3 put DOWN into (123, 76)
        // and (140, 76): the top pair shifts up and the bottom pair shifts down.
        for (int i = 0; i < 4; i++) {
            screen.getMenu().setCarried(new ItemStack(i < 2 ? UP : DOWN, 5));
            screen.mouseClicked(screen.getGuiLeft() + (i % 2 == 0 ? 123 : 140), screen.getGuiTop() + (i < 2 ? 41 : 76), 0);
        }
        ImageIO.write(s.mc.render(), "png", new File(out, "sequential_gearbox_screen.png"));
        // Starting from gear 1, six up pulses give 2, 3, 4, 5, 6 and then stay at 6; the two down
        // pulses give 5 and then 4.
        for (Item pair : new Item[] {UP, UP, UP, UP, UP, UP, DOWN, DOWN}) {
            new Session.Transmitter(s.level, pair, pair).pulse();
            System.out.println("Pulse on " + pair + ": gear " + s.gear(sequential) + ", shaft " + s.speed(sequential.east(1)));
        }

        // Saving and loading give a separate level, and the block entities and transmitter below
        // act on it, not on s.level.
        Level loaded = Level.load(s.level.save());
        var frequencies = ((SequentialGearboxBlockEntity) loaded.getBlockEntity(sequential)).getFrequencyInventory();
        System.out.println("Loaded: compact ratios " + Arrays.toString(((CompactGearboxBlockEntity) loaded.getBlockEntity(gearbox)).getGearRatios())
                + ", frequencies " + frequencies.getStackInSlot(0) + " / " + frequencies.getStackInSlot(2));
        new Session.Transmitter(loaded, DOWN, DOWN).pulse();
        // This reads the loaded level directly because Session.gear only looks at s.level; the
        // down pulse moves the gear from 4 to 3.
        System.out.println("Loaded sequential gearbox after a down pulse: gear " + loaded.getBlockState(sequential).getValue(com.dallavan.gearboxed.SequentialGearboxBlock.GEAR));

        // The Shift key is still held down after this loop.
        for (boolean shift : new boolean[] {false, true}) {
            s.mc.options.keyShift.setDown(shift);
            System.out.println("Tooltip" + (shift ? " with Shift: " : ": ") + new ItemStack(CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get()).getTooltipLines(s.mc.player));
        }
        s.use(sequential, false);
        // Slot 0 is empty after the last use, so the sequential gearbox is broken bare-handed; the
        // compact gearbox is then broken with an iron pickaxe in that slot.
        s.player.gameMode.destroyBlock(sequential);
        s.player.getInventory().setItem(0, new ItemStack(Items.IRON_PICKAXE));
        s.player.gameMode.destroyBlock(gearbox);
        System.out.println("Broken by hand, then with a pickaxe; dropped " + s.level.getEntitiesOfClass(ItemEntity.class).stream().map(ItemEntity::getItem).toList());
        System.out.println("Screens and overlay saved in " + out);
    }
}

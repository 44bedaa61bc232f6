/*
 * Gives each instance a fresh server, client connection and player, with short helpers for what
 * the example and tests do: building kinetic rows, using and placing blocks, reading speeds and
 * gears, and working the open screen's widgets. The mod is loaded once into a static field, so
 * every Session shares the same registries. The client is the game's singleton, so key and screen
 * state carry over from one session to the next. Transmitter joins Create's link network when it
 * is built and notifies the network on each send.
 */
package com.dallavan.gearboxed.example;

import com.dallavan.gearboxed.CompactGearboxBlock;
import com.dallavan.gearboxed.SequentialGearboxBlock;

import com.simibubi.create.Create;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;
import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;
import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;
import net.createmod.catnip.data.Couple;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

/** A player's session on a new stand-in server, and the host's actions that the example and the tests play. */
public class Session {
    /** The mod, loaded once per run: the game's registries can't be filled twice. */
    public static final ModContainer MOD = loadMod();
    /**
     * Field initialisers run in order before the constructor body, so the player joins and the
     * overworld is taken before the server is started.
     */
    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft mc = Minecraft.getInstance();
    public final ServerPlayer player = mc.joinSingleplayer(server);
    public final Level level = server.overworld();

    public Session() {
        server.start();
    }

    /**
     * Any loader failure is rethrown unchecked; thrown from the static initialiser, it surfaces as
     * ExceptionInInitializerError and leaves Session unusable for the rest of the run.
     */
    private static ModContainer loadMod() {
        try {
            return ModLoader.load(Dist.CLIENT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A motor at pos turning at speed, the block placed against its east face, and a shaft beyond; returns the block's position. */
    public BlockPos row(BlockPos pos, float speed, Item gearbox) {
        // Motor, gearbox and shaft all lie on the X axis; with pos at the origin the gearbox is at
        // (1, 0, 0) and the shaft at (2, 0, 0).
        setKinetic(pos, CreativeMotorBlock.CREATIVE_MOTOR);
        ((CreativeMotorBlock.Motor) level.getBlockEntity(pos)).setGeneratedSpeed(speed);
        // Placing against the motor's east face puts the gearbox one block east, with the player's
        // yaw at 0.
        place(gearbox, pos, Direction.EAST, 0);
        setKinetic(pos.east(2), ShaftBlock.SHAFT);
        return pos.east(1);
    }

    public void setKinetic(BlockPos pos, Block block) {
        // UPDATE_ALL sends the change to neighbours and clients.
        level.setBlock(pos, block.defaultBlockState().setValue(RotatedPillarKineticBlock.AXIS, Direction.Axis.X), Block.UPDATE_ALL);
    }

    public InteractionResult place(Item item, BlockPos against, Direction face, float yRot) {
        // Yaw is set before the use, so a placement that depends on it sees the new value; the
        // item replaces whatever hotbar slot 0 held.
        player.setYRot(yRot);
        player.getInventory().setItem(0, new ItemStack(item));
        return player.gameMode.useItemOn(level, player.getMainHandItem(), new BlockHitResult(face, against));
    }

    public InteractionResult use(BlockPos pos, boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        // Slot 0 is emptied and an empty stack is used, so the click reaches the block's own
        // no-item handler, where sneaking decides whether a menu opens.
        player.getInventory().setItem(0, ItemStack.EMPTY);
        return player.gameMode.useItemOn(level, ItemStack.EMPTY, new BlockHitResult(Direction.UP, pos));
    }

    public float speed(BlockPos pos) {
        // A block entity that is not kinetic throws ClassCastException, and no block entity at all
        // gives a NullPointerException.
        return ((KineticBlockEntity) level.getBlockEntity(pos)).getSpeed();
    }

    public int gear(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Any block that is not a sequential gearbox is read with the compact gearbox's GEAR
        // property.
        return state.getValue(state.getBlock() instanceof SequentialGearboxBlock ? SequentialGearboxBlock.GEAR : CompactGearboxBlock.GEAR);
    }

    public <S> S screen(Class<S> type) {
        // Class.cast lets null through, so with no screen open this returns null and does not
        // throw.
        return type.cast(mc.screen);
    }

    public void click(AbstractWidget widget) {
        // Clicks one pixel inside the widget's top-left corner with button 0, so the click lands
        // on the widget.
        mc.screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    public Button button(int index) {
        // Counts only Button children, in the screen's child order; an index past the last one
        // throws IndexOutOfBoundsException.
        return mc.screen.children().stream().filter(Button.class::isInstance).map(Button.class::cast).toList().get(index);
    }

    /** Types into the index-th field over what it holds. */
    public EditBox type(int index, String text) {
        EditBox box = mc.screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList().get(index);
        click(box);
        // Sends key 259 for as long as the screen reports it handled; the loop has no other exit.
        while (mc.screen.keyPressed(259, 0, 0)) { }
        // Types each character separately into the field the click focused.
        for (char c : text.toCharArray()) mc.screen.charTyped(c, 0);
        return box;
    }

    /** The host's Redstone Link: sends on the pair (first, second). */
    public static final class Transmitter implements IRedstoneLinkable {
        private final Level level;
        /**
         * The two frequencies together form the network key, and their order counts: in
         * KineticsTest, (DIAMOND, REDSTONE) does not match slots holding (REDSTONE, DIAMOND).
         */
        private final Couple<Frequency> key;
        private int strength;

        public Transmitter(Level level, Item first, Item second) {
            this.level = level;
            key = Couple.create(Frequency.of(new ItemStack(first)), Frequency.of(new ItemStack(second)));
            Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(level, this);
        }

        public void send(int strength) {
            // The strength is stored before the update, so the network reads the new value through
            // getTransmittedStrength.
            this.strength = strength;
            Create.REDSTONE_LINK_NETWORK_HANDLER.updateNetworkOf(level, this);
        }

        /**
         * One rise to full strength and one fall to 0 make a single rising edge, which shifts a
         * matching sequential gearbox by one gear.
         */
        public void pulse() {
            send(15);
            send(0);
        }

        @Override public int getTransmittedStrength() { return strength; }
        /**
         * Received strength is ignored and isListening is false, so this member only transmits.
         */
        @Override public void setReceivedStrength(int power) { }
        @Override public boolean isListening() { return false; }
        /**
         * It always reports being alive, so the network keeps it, and every transmitter gives the
         * origin as its location.
         */
        @Override public boolean isAlive() { return true; }
        @Override public Couple<Frequency> getNetworkKey() { return key; }
        @Override public BlockPos getLocation() { return BlockPos.ZERO; }
    }
}

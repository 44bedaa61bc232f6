/*
 * Shifts a clutch-based gearbox up or down on Create redstone link signals. Slots 0 and 1 of a
 * four-slot inventory give the frequency pair for shifting up, and slots 2 and 3 the pair for
 * shifting down. registerNetworks turns each filled pair into a listening link entry, and a rising
 * signal calls onUpSignal or onDownSignal, which step GEAR by one through
 * SequentialGearboxBlock.setGear. The new gear picks the ratio that getRotationSpeedModifier
 * returns for non-source faces. Entries are rebuilt on load, after slot changes and on ticks when
 * none exist, and removed on invalidate.
 */
package com.dallavan.gearboxed.blockentity;

import com.dallavan.gearboxed.SequentialGearboxBlock;
import com.dallavan.gearboxed.screen.SequentialGearboxMenu;
import com.simibubi.create.Create;
import com.simibubi.create.content.kinetics.transmission.ClutchBlockEntity;
import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntConsumer;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class SequentialGearboxBlockEntity extends ClutchBlockEntity implements MenuProvider {

    /**
     * Indexed by GEAR: gear 0 gives -1 (reverse), gear 1 gives 0, gear 2 passes speed unchanged,
     * and gears 3 to 6 rise in quarter steps up to 2.
     */
    private float[] gearRatios = {-1.0f, 0.0f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
    private final ItemStackHandler frequencyInventory = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            // Any slot change saves, syncs the slots to clients and re-registers link entries with
            // the new frequencies; on the client, only setChanged runs.
            setChanged();
            if (level != null && !level.isClientSide()) {
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
                registerNetworks();
            }
        }

        // Every item is accepted in every slot, so any item can name a frequency.
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // On accepte TOUS les items pour les fréquences
            return true;
        }
    };

    @Override
    public void onLoad() {
        super.onLoad();
        // On the server only, this rebuilds kinetics so the saved gear's ratio applies, and
        // registers link entries for the frequencies restored by read.
        if (level != null && !level.isClientSide()) {
            detachKinetics();
            attachKinetics();
            registerNetworks();
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Ré-enregistrer si aucune entrée n'est active
        if (level != null && !level.isClientSide() && activeEntries.isEmpty()) {
            // With all four slots empty, no entry is created, so this call repeats on every server
            // tick until a pair is filled.
            registerNetworks();
        }
    }

    // Receiver uniquement : on écoute les fréquences MAIS on ne transmet rien
    private static class GearboxLinkEntry implements IRedstoneLinkable {
        /**
         * Each entry listens on one frequency pair and reports rising edges to its callback; it
         * never transmits.
         */
        private final RedstoneLinkNetworkHandler.Frequency first;
        private final RedstoneLinkNetworkHandler.Frequency second;
        private final BlockPos pos;
        private final IntConsumer callback;
        private boolean wasPowered = true;

        GearboxLinkEntry(ItemStack freqFirst, ItemStack freqSecond, BlockPos pos, IntConsumer callback) {
            // The copies keep the network key fixed even if the slot's stack later changes in
            // place.
            this.first = RedstoneLinkNetworkHandler.Frequency.of(freqFirst.copy());
            this.second = RedstoneLinkNetworkHandler.Frequency.of(freqSecond.copy());
            this.pos = pos;
            this.callback = callback;
        }

        @Override
        public int getTransmittedStrength() {
            return 0; // On ne transmet jamais
        }

        @Override
        public boolean isListening() {
            return true; // On écoute TOUJOURS
        }

        @Override
        public boolean isAlive() {
            // Always alive, so an entry stays in the network until registerNetworks or invalidate
            // removes it.
            return true;
        }

        @Override
        public void setReceivedStrength(int power) {
            // A new entry starts powered, and joining the network sends it the link's state, so a
            // link that is already on when it is created fires no shift.
            boolean isPowered = power > 0;

            // Déclencher seulement au front montant du signal
            if (isPowered && !wasPowered) {
                // Example: strengths 0 then 15 fire once with 15, a drop from 15 to 7 fires
                // nothing, and 7, 0, 3 fire again with 3.
                callback.accept(power);
            }

            wasPowered = isPowered;
        }

        @Override
        public Couple<RedstoneLinkNetworkHandler.Frequency> getNetworkKey() {
            // The frequency pair, in slot order, is this entry's network key.
            return Couple.create(first, second);
        }

        @Override
        public BlockPos getLocation() {
            return pos;
        }
    }

    /**
     * The live handler; changes made through it trigger onContentsChanged.
     */
    public ItemStackHandler getFrequencyInventory() {
        return frequencyInventory;
    }

    /**
     * The entries currently added to the network handler; only registerNetworks adds to it, and
     * registerNetworks and invalidate clear it.
     */
    private final Set<GearboxLinkEntry> activeEntries = new HashSet<>();

    private void registerNetworks() {
        if (level == null || level.isClientSide()) return;

        // Supprimer les anciennes entrées
        for (GearboxLinkEntry entry : activeEntries) {
            // Old entries are removed first, so a pair whose frequencies changed stops listening
            // on its previous ones.
            Create.REDSTONE_LINK_NETWORK_HANDLER.removeFromNetwork(level, entry);
        }
        activeEntries.clear();

        ItemStack freq1 = frequencyInventory.getStackInSlot(0);
        ItemStack freq2 = frequencyInventory.getStackInSlot(1);
        ItemStack freq3 = frequencyInventory.getStackInSlot(2);
        ItemStack freq4 = frequencyInventory.getStackInSlot(3);

        // Créer l'entrée UP si au moins une des fréquences est remplie
        if (!freq1.isEmpty() || !freq2.isEmpty()) {
            // One filled slot is enough, and the empty stack in the other slot still forms part of
            // the key; e.g. an item in slot 0 and nothing in slot 1 give an up entry keyed on that
            // item and an empty stack, while empty slots 2 and 3 give no down entry.
            GearboxLinkEntry upEntry = new GearboxLinkEntry(freq1, freq2, worldPosition, this::onUpSignal);
            // Tracked before it is added, so the next registerNetworks or invalidate can remove
            // it.
            activeEntries.add(upEntry);
            Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(level, upEntry);
        }

        // Créer l'entrée DOWN si au moins une des fréquences est remplie
        if (!freq3.isEmpty() || !freq4.isEmpty()) {
            GearboxLinkEntry downEntry = new GearboxLinkEntry(freq3, freq4, worldPosition, this::onDownSignal);
            activeEntries.add(downEntry);
            Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(level, downEntry);
        }
    }

    private void onUpSignal(int power) {
        // Shifting happens only on the server and only for a positive strength.
        if (power > 0 && level != null && !level.isClientSide()) {
            BlockState state = getBlockState();
            if (state.getBlock() instanceof SequentialGearboxBlock sgb) {
                int currentGear = state.getValue(SequentialGearboxBlock.GEAR);
                // Ne pas dépasser le dernier rapport
                if (currentGear < 6) {
                    // Example: gear 3 steps to 4; at gear 6, the signal is ignored.
                    sgb.setGear(level, worldPosition, currentGear + 1);
                }
            }
        }
    }

    private void onDownSignal(int power) {
        if (power > 0 && level != null && !level.isClientSide()) {
            BlockState state = getBlockState();
            if (state.getBlock() instanceof SequentialGearboxBlock sgb) {
                int currentGear = state.getValue(SequentialGearboxBlock.GEAR);
                // Gear 0 is the floor; stepping from 1 to 0 switches to the reverse ratio -1 with
                // the default ratios.
                if (currentGear > 0) {
                    sgb.setGear(level, worldPosition, currentGear - 1);
                }
            }
        }
    }

    public SequentialGearboxBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SEQUENTIAL_GEARBOX.get(), pos, state);
    }

    public SequentialGearboxBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public int getCurrentGear() {
        BlockState state = getBlockState();
        if (state.hasProperty(SequentialGearboxBlock.GEAR)) {
            return state.getValue(SequentialGearboxBlock.GEAR);
        }
        // Falls back to gear 1 when the state has no GEAR property.
        return 1;
    }

    public float[] getGearRatios() {
        // Returns the live array, not a copy; writes through it skip the syncing and rebuild that
        // setGearRatio does.
        return gearRatios;
    }

    /**
     * Indices outside 0 to 6 are ignored. On the server the change is synced, and kinetics
     * are rebuilt.
     */
    public void setGearRatio(int index, float ratio) {
        if (index >= 0 && index < gearRatios.length) {
            gearRatios[index] = ratio;
            setChanged();

            if (level != null && !level.isClientSide()) {
                // Sends clients the update built from getUpdateTag, so their ratios match the
                // server's.
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
                detachKinetics();
                attachKinetics();
            }
        }
    }

    @Override
    public float getRotationSpeedModifier(Direction face) {
        if (hasSource()) {
            Direction sourceFacing = getSourceFacing();

            // L'input ne subit jamais le ratio
            if (face == sourceFacing) {
                // The source face is never scaled.
                return 1.0f;
            }

            int currentGear = getCurrentGear();
            if (currentGear >= 0 && currentGear < gearRatios.length) {
                // Example: GEAR 5 returns 1.75 on every non-source face; without a source, every
                // face gets 1.0.
                return gearRatios[currentGear];
            }
        }
        return 1.0f;
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
    }

    @Override
    public Component getDisplayName() {
        // Fixed English title for the menu screen, not a translation key.
        return Component.literal("Sequential Gearbox");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        // The menu over this block entity, opened from SequentialGearboxBlock.useWithoutItem.
        return new SequentialGearboxMenu(id, inv, this);
    }

    @Override
    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);

        // Sauvegarder les ratios
        ListTag list = new ListTag();
        for (float f : gearRatios) {
            list.add(FloatTag.valueOf(f));
        }
        tag.put("gearRatios", list);
        // The frequency slots go under "freq", so update packets carry them as well as the ratios.
        tag.put("freq", frequencyInventory.serializeNBT(registries));
    }

    @Override
    public void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A shorter list overwrites only its first entries.
        if (tag.contains("gearRatios", Tag.TAG_LIST)) {
            ListTag list = tag.getList("gearRatios", Tag.TAG_FLOAT);
            for (int i = 0; i < Math.min(list.size(), gearRatios.length); i++) {
                gearRatios[i] = list.getFloat(i);
            }
        }
        // Without a "freq" key, the slots keep their current contents.
        if (tag.contains("freq")) {
            frequencyInventory.deserializeNBT(registries, tag.getCompound("freq"));
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet carries the tag from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // Holds the same fields as a save, written with clientPacket true.
        write(tag, registries, true);
        return tag;
    }

    @Override
    public void invalidate() {
        super.invalidate();

        // Nettoyer toutes les entrées actives
        if (level != null && !level.isClientSide()) {
            // Entries report themselves alive, so without this step the network handler would keep
            // them after the block entity is gone.
            for (GearboxLinkEntry entry : activeEntries) {
                Create.REDSTONE_LINK_NETWORK_HANDLER.removeFromNetwork(level, entry);
            }
            activeEntries.clear();
        }
    }
}

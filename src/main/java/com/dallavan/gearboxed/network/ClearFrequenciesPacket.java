/*
 * Server-side request that empties the frequency inventory of a sequential gearbox at a given
 * position. The client sends only the block position. handle runs on the server thread and
 * rechecks that the chunk is loaded and the player is in reach. It then clears slots 0 through 3,
 * marks the block entity changed and sends a block update so clients see the emptied slots.
 */
package com.dallavan.gearboxed.network;

import com.dallavan.gearboxed.blockentity.SequentialGearboxBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClearFrequenciesPacket(BlockPos pos) implements CustomPacketPayload {
    /**
     * Identifier under which the payload is registered and matched on the wire.
     */
    public static final Type<ClearFrequenciesPacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("compactgearbox", "clear_frequencies"));

    /**
     * Encodes just the position, the record's only field.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClearFrequenciesPacket> STREAM_CODEC =
        StreamCodec.composite(BlockPos.STREAM_CODEC, ClearFrequenciesPacket::pos, ClearFrequenciesPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(ClearFrequenciesPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Both checks run before the world is touched. A packet for an unloaded chunk, or for
            // a block beyond the player's interaction range plus 4 blocks, is dropped silently.
            if (!context.player().level().isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4)) return;
            BlockEntity be = context.player().level().getBlockEntity(packet.pos());
            // Any other block entity at the position, or none, leaves the world unchanged.
            if (be instanceof SequentialGearboxBlockEntity gb) {
                gb.getFrequencyInventory().setStackInSlot(0, ItemStack.EMPTY);
                gb.getFrequencyInventory().setStackInSlot(1, ItemStack.EMPTY);
                gb.getFrequencyInventory().setStackInSlot(2, ItemStack.EMPTY);
                gb.getFrequencyInventory().setStackInSlot(3, ItemStack.EMPTY);
                gb.setChanged();
                gb.getLevel().sendBlockUpdated(packet.pos(), gb.getBlockState(), gb.getBlockState(), Block.UPDATE_ALL);
            }
        });
    }
}

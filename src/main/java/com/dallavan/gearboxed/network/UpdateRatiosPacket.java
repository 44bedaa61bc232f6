/*
 * Carries a full set of gear ratios from a gearbox screen to the server, which writes them into a
 * compact or a sequential gearbox. The codec is written by hand because the payload holds a float
 * array. The handler caps the index at 7 and skips non-finite values, so a NaN or infinite entry
 * leaves that gear's stored ratio unchanged.
 */
package com.dallavan.gearboxed.network;

import com.dallavan.gearboxed.blockentity.CompactGearboxBlockEntity;
import com.dallavan.gearboxed.blockentity.SequentialGearboxBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdateRatiosPacket(BlockPos pos, float[] ratios) implements CustomPacketPayload {
    public static final Type<UpdateRatiosPacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("compactgearbox", "update_ratios"));

    /**
     * Wire layout is the block position, then the ratios as raw floats in index order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateRatiosPacket> STREAM_CODEC =
        new StreamCodec<>() {
            @Override
            public UpdateRatiosPacket decode(RegistryFriendlyByteBuf buf) {
                BlockPos pos = buf.readBlockPos();
                // Decoding reads exactly seven floats, one per gear ID 0 to 6.
                float[] ratios = new float[7];
                for (int i = 0; i < 7; i++) ratios[i] = buf.readFloat();
                return new UpdateRatiosPacket(pos, ratios);
            }
            @Override
            public void encode(RegistryFriendlyByteBuf buf, UpdateRatiosPacket packet) {
                buf.writeBlockPos(packet.pos());
                // Writes every element of the array, so a sender passes seven ratios to match what
                // decode reads.
                for (float r : packet.ratios()) buf.writeFloat(r);
            }
        };

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(UpdateRatiosPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!context.player().level().isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4)) return;
            BlockEntity be = context.player().level().getBlockEntity(packet.pos());
            // Compact gearboxes are tested first. A block entity of neither type is ignored.
            if (be instanceof CompactGearboxBlockEntity gb) {
                float[] ratios = packet.ratios();
                // Example: {NaN, 1.5, ...} keeps gear 0's old ratio and sets gear 1 to 1.5.
                for (int i = 0; i < Math.min(ratios.length, 7); i++)
                    if (Float.isFinite(ratios[i])) gb.setGearRatio(i, ratios[i]);
            } else if (be instanceof SequentialGearboxBlockEntity sb) {
                float[] ratios = packet.ratios();
                for (int i = 0; i < Math.min(ratios.length, 7); i++)
                    if (Float.isFinite(ratios[i])) sb.setGearRatio(i, ratios[i]);
            }
        });
    }
}

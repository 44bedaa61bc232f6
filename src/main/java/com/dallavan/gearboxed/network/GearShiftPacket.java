/*
 * Server-side request to put a compact gearbox into a given gear. handle checks the position and a
 * gear ID from 0 to 6, then has the block set the gear. It then detaches and reattaches the block
 * entity's kinetics so the new gear takes effect.
 */
package com.dallavan.gearboxed.network;

import com.dallavan.gearboxed.CompactGearboxBlock;
import com.dallavan.gearboxed.blockentity.CompactGearboxBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record GearShiftPacket(BlockPos pos, int gear) implements CustomPacketPayload {
    public static final Type<GearShiftPacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("compactgearbox", "gear_shift"));
    /**
     * Wire layout is the position followed by the gear as a variable-length int.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GearShiftPacket> STREAM_CODEC =
        StreamCodec.composite(BlockPos.STREAM_CODEC, GearShiftPacket::pos, ByteBufCodecs.VAR_INT, GearShiftPacket::gear, GearShiftPacket::new);

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(GearShiftPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            if (!level.isLoaded(packet.pos())) return;
            // Gear IDs run 0 (R), 1 (N) and 2 to 6 (1st to 5th). Anything outside that range is
            // rejected, as is a player out of reach.
            if (!context.player().canInteractWithBlock(packet.pos(), 4) || packet.gear() < 0 || packet.gear() > 6) return;
            // The gear is set through the block, so the block here must be a CompactGearboxBlock.
            // The kinetics step then also needs the matching block entity.
            if (level.getBlockState(packet.pos()).getBlock() instanceof CompactGearboxBlock gearboxBlock) {
                gearboxBlock.setGear(level, packet.pos(), packet.gear());
                // Re-attach kinetics after the gear change
                BlockEntity be = level.getBlockEntity(packet.pos());
                if (be instanceof CompactGearboxBlockEntity gbe) {
                    // Detaching first means attachKinetics starts from a detached state for the
                    // new gear.
                    gbe.detachKinetics();
                    gbe.attachKinetics();
                }
            }
        });
    }
}

/*
 * Registers the mod's three client-to-server payloads under the compactgearbox namespace, pairing
 * each type with its codec and its static handle method.
 */
package com.dallavan.gearboxed.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetwork {
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("compactgearbox");
        // playToServer accepts the payload only in the play phase and only from client to server.
        registrar.playToServer(GearShiftPacket.TYPE, GearShiftPacket.STREAM_CODEC,
            (payload, context) -> GearShiftPacket.handle(payload, context));
        registrar.playToServer(UpdateRatiosPacket.TYPE, UpdateRatiosPacket.STREAM_CODEC,
            (payload, context) -> UpdateRatiosPacket.handle(payload, context));
        registrar.playToServer(ClearFrequenciesPacket.TYPE, ClearFrequenciesPacket.STREAM_CODEC,
            (payload, context) -> ClearFrequenciesPacket.handle(payload, context));
    }
}

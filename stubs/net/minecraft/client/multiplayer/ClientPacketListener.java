// Stand-in for Minecraft's client connection: a payload sent to the server is encoded, decoded and handled for the server's player.
package net.minecraft.client.multiplayer;

import java.util.concurrent.CompletableFuture;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public <T extends CustomPacketPayload> void send(T payload) {
        @SuppressWarnings("unchecked")
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to the server");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        // Runs the server's handler at once on the calling thread, enqueueWork included, while in
        // the game the payload crosses the network first.
        registration.handler().handle(registration.codec().decode(buf), new IPayloadContext() {
            @Override
            public Player player() { return serverPlayer; }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }
        });
    }
}

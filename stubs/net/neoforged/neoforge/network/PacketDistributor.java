// Stand-in for NeoForge's PacketDistributor: sends a payload through the client's connection.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft.getInstance().getConnection().send(payload);
    }
}

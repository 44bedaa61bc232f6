// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer that play payloads and menu data travel in.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}

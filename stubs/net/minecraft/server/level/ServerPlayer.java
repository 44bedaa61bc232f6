// Stand-in for Minecraft's ServerPlayer: opens menus, and on this machine's client their screens too.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        // The id counts up without end, while Minecraft's ids cycle from 1 to 100.
        int id = ++containerCounter;
        AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(data);
        Minecraft client = Minecraft.getInstance();
        // Opens the client's screen directly, while the game sends an open-screen packet.
        if (client != null && client.player != null) MenuScreens.create(menu.getType(), client, id, provider.getDisplayName(), data);
        return OptionalInt.of(id);
    }
}

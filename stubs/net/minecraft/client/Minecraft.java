// Stand-in for the Minecraft client: its player, input, window, connection, open screen, ticks and HUD frames.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.awt.image.BufferedImage;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    /**
     * The window is always 1280 by 720 at GUI scale 2, giving a 640 by 360 GUI, whereas the game's
     * window can be resized.
     */
    private final Window window = new Window(1280, 720, 2);
    public final Options options = new Options();
    public final MouseHandler mouseHandler = new MouseHandler(window);
    public final Font font = new Font();
    public LocalPlayer player;
    public HitResult hitResult;
    public Screen screen;
    private ClientPacketListener connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }
    public ClientPacketListener getConnection() { return connection; }

    /** Joins the server as a new player, with no screen open; returns the server's side of that player. */
    public ServerPlayer joinSingleplayer(MinecraftServer server) {
        setScreen(null);
        hitResult = null;
        ServerPlayer serverPlayer = server.placeNewPlayer();
        connection = new ClientPacketListener(serverPlayer);
        player = new LocalPlayer(serverPlayer.level());
        return serverPlayer;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    /**
     * Only ClientTickEvent.Pre is posted; the game's tick also does its own work and posts
     * ClientTickEvent.Post.
     */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
    }

    /** One frame: each HUD layer that no listener cancels, RenderGuiEvent.Post, then the open screen. */
    public BufferedImage render() {
        int width = window.getGuiScaledWidth();
        int height = window.getGuiScaledHeight();
        GuiGraphics g = new GuiGraphics(width, height);
        g.fill(0, 0, width, height, 0xFF79A6D2);
        for (ResourceLocation layer : VanillaGuiLayers.ALL) {
            if (NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(layer, g)).isCanceled()) continue;
            if (layer.equals(VanillaGuiLayers.CROSSHAIR)) {
                g.fill(width / 2 - 4, height / 2, width / 2 + 5, height / 2 + 1, 0xFFFFFFFF);
                g.fill(width / 2, height / 2 - 4, width / 2 + 1, height / 2 + 5, 0xFFFFFFFF);
            } else {
                // Every layer except the crosshair draws the same dark 182-pixel bar at the
                // bottom, not its real contents.
                g.fill(width / 2 - 91, height - 22, width / 2 + 91, height, 0x99000000);
            }
        }
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
        if (screen != null) {
            screen.render(g, (int) (mouseHandler.xpos() * width / window.getScreenWidth()), (int) (mouseHandler.ypos() * height / window.getScreenHeight()), 0);
        }
        return g.image();
    }
}

// Stand-in for NeoForge's VanillaGuiLayers: the names of the game's HUD layers, in drawing order.
package net.neoforged.neoforge.client.gui;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class VanillaGuiLayers {
    public static final ResourceLocation HOTBAR = ResourceLocation.parse("hotbar");
    public static final ResourceLocation CROSSHAIR = ResourceLocation.parse("crosshair");
    public static final List<ResourceLocation> ALL = List.of(HOTBAR, CROSSHAIR);
}

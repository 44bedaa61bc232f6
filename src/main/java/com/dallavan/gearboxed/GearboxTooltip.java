/*
 * Client-side tooltip hook for the three mod items. Without shift, it appends a hold-shift hint.
 * With shift held, it appends the translated description, split into lines.
 */
package com.dallavan.gearboxed;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = CreateCompactGearbox.MODID, value = Dist.CLIENT)
public class GearboxTooltip {

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        Item item = stack.getItem();
        boolean shiftDown = Screen.hasShiftDown();

        // The checks are independent ifs, but an item matches at most one of them.
        if (item == CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get()) {
            addTooltip(event, shiftDown, "compactgearbox.tooltip.compact_gearbox");
        }
        if (item == CreateCompactGearbox.GEARBOX_CONTROLLER_ITEM.get()) {
            addTooltip(event, shiftDown, "compactgearbox.tooltip.gearbox_controller");
        }
        if (item == CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get()) {
            addTooltip(event, shiftDown, "compactgearbox.tooltip.sequential_gearbox");
        }
    }

    private static void addTooltip(ItemTooltipEvent event, boolean shiftDown, String key) {
        if (shiftDown) {
            // Translated text uses '|' as a line separator
            String[] lines = Component.translatable(key).getString().split("\\|");
            for (String line : lines) {
                if (line.isEmpty()) {
                    // Empty segments become blank tooltip lines.
                    event.getToolTip().add(Component.empty());
                } else {
                    // The text is already translated, so it is added literally with no further
                    // lookup.
                    event.getToolTip().add(Component.literal(line));
                }
            }
        } else {
            event.getToolTip().add(Component.translatable("compactgearbox.tooltip.hold_shift"));
        }
    }
}

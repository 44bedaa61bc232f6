/*
 * Client-only subscriber that binds each of the three menu types to its screen class when screen
 * registration fires. This lets a menu opened by the server display the matching screen.
 */
package com.dallavan.gearboxed;

import com.dallavan.gearboxed.screen.CompactGearboxScreen;
import com.dallavan.gearboxed.screen.GearboxControllerScreen;
import com.dallavan.gearboxed.screen.SequentialGearboxScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = CreateCompactGearbox.MODID, value = Dist.CLIENT)
public class CreateCompactGearboxClient {

    @SubscribeEvent
    static void registerScreens(RegisterMenuScreensEvent event) {
        // get() is valid because menu types are registered before this event.
        event.register(CreateCompactGearbox.COMPACT_GEARBOX_MENU.get(),
                (menu, inv, title) -> new CompactGearboxScreen(menu, inv, title));
        event.register(CreateCompactGearbox.GEARBOX_CONTROLLER_MENU.get(),
                (menu, inv, title) -> new GearboxControllerScreen(menu, inv, title));
        event.register(CreateCompactGearbox.SEQUENTIAL_GEARBOX_MENU.get(),
                (menu, inv, title) -> new SequentialGearboxScreen(menu, inv, title));
    }
}

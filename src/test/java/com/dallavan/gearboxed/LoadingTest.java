/*
 * Tests that loading the mod registers its blocks, items, block entity types, menus, creative tab,
 * payloads and common config, and that a server then starts. It also tests that the creative tab
 * takes its title from the language file and lists the mod's three items in order. No Session
 * instance is built; reading Session.MOD is enough to load the mod.
 */
package com.dallavan.gearboxed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dallavan.gearboxed.example.Session;
import com.dallavan.gearboxed.screen.CompactGearboxMenu;
import com.dallavan.gearboxed.screen.GearboxControllerMenu;
import com.dallavan.gearboxed.screen.SequentialGearboxMenu;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class LoadingTest {
    /**
     * Reading this field initialises Session, which loads the mod once for the whole run.
     */
    private static final ModContainer MOD = Session.MOD;
    private static final Set<String> NAMES = Set.of("compact_gearbox", "gearbox_controller", "sequential_gearbox");

    /**
     * Keeps only ids in the compactgearbox namespace, with the namespace and colon cut off, e.g.
     * compactgearbox:gear_shift becomes gear_shift.
     */
    private static Set<String> modIds(Set<?> ids) {
        return ids.stream().map(Object::toString).filter(id -> id.startsWith("compactgearbox:"))
                .map(id -> id.substring("compactgearbox:".length())).collect(Collectors.toSet());
    }

    @Test
    void loaderBuildsTheModAndRegistersItsEntriesThenTheServerStarts() {
        assertInstanceOf(CreateCompactGearbox.class, MOD.getMod());
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU)) {
            // Each of the four registries must hold exactly these three names, no more and no
            // fewer.
            assertEquals(NAMES, modIds(registry.keySet()));
        }
        assertEquals(Set.of("gearboxed"), modIds(BuiltInRegistries.CREATIVE_MODE_TAB.keySet()));
        assertEquals(Set.of("gear_shift", "update_ratios", "clear_frequencies"), modIds(PayloadRegistrar.TO_SERVER.keySet()));
        assertSame(Config.SPEC, MOD.getConfig(ModConfig.Type.COMMON));
        // The menus' static fields must be the same objects the registration produced.
        assertSame(CreateCompactGearbox.COMPACT_GEARBOX_MENU.get(), CompactGearboxMenu.COMPACT_GEARBOX_MENU);
        assertSame(CreateCompactGearbox.GEARBOX_CONTROLLER_MENU.get(), GearboxControllerMenu.GEARBOX_CONTROLLER_MENU);
        assertSame(CreateCompactGearbox.SEQUENTIAL_GEARBOX_MENU.get(), SequentialGearboxMenu.SEQUENTIAL_GEARBOX_MENU);

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer so the server's startup log can be searched; the
        // finally block restores it even if start throws.
        System.setErr(new PrintStream(log, true));
        try {
            new MinecraftServer().start();
        } finally {
            System.setErr(err);
        }
        // If the check fails, the captured log becomes the assertion message.
        assertTrue(log.toString().contains("Server starting"), log.toString());
    }

    @Test
    void creativeTabIsTitledFromTheLangFileAndListsTheThreeItems() {
        CreativeModeTab tab = CreateCompactGearbox.TAB.get();
        assertEquals("Create: Compact Gearbox", tab.getDisplayName().getString());
        assertSame(CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get(), tab.getIconItem().getItem());
        // The order is checked too: compact gearbox, controller, then sequential gearbox.
        assertEquals(List.of(CreateCompactGearbox.COMPACT_GEARBOX_ITEM.get(), CreateCompactGearbox.GEARBOX_CONTROLLER_ITEM.get(), CreateCompactGearbox.SEQUENTIAL_GEARBOX_ITEM.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}

/*
 * Mod entry point. It declares deferred registers for blocks, items, a creative tab and menu
 * types, then fills them with three blocks, their block items and three menus. The constructor
 * attaches every register, plus the block entity register, the network registration listener and
 * the config, to the mod event bus. Common setup then copies the resolved menu types into static
 * fields on the menu classes.
 */
package com.dallavan.gearboxed;

import com.dallavan.gearboxed.blockentity.ModBlockEntities;
import com.dallavan.gearboxed.network.ModNetwork;
import com.dallavan.gearboxed.screen.CompactGearboxMenu;
import com.dallavan.gearboxed.screen.GearboxControllerMenu;
import com.dallavan.gearboxed.screen.SequentialGearboxMenu;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(CreateCompactGearbox.MODID)
public class CreateCompactGearbox {

    public static final String MODID = "compactgearbox";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<MenuType<?>> MENU = DeferredRegister.create(BuiltInRegistries.MENU, MODID);

    /**
     * The strength given here is overridden by CompactGearboxBlock's own constructor. noOcclusion
     * fits its smaller-than-full shape.
     */
    public static final DeferredBlock<CompactGearboxBlock> COMPACT_GEARBOX = BLOCKS.register("compact_gearbox",
            () -> new CompactGearboxBlock(BlockBehaviour.Properties.of()
                    .strength(3f)
                    .sound(SoundType.STONE)
                    .noOcclusion()));

    /**
     * Each block item reuses its block's id.
     */
    public static final DeferredItem<BlockItem> COMPACT_GEARBOX_ITEM = ITEMS.registerSimpleBlockItem("compact_gearbox", COMPACT_GEARBOX);

    public static final DeferredBlock<GearboxControllerBlock> GEARBOX_CONTROLLER = BLOCKS.register("gearbox_controller",
            () -> new GearboxControllerBlock(BlockBehaviour.Properties.of()
                    .strength(2f)
                    .sound(SoundType.STONE)
                    .noOcclusion()));

    public static final DeferredItem<BlockItem> GEARBOX_CONTROLLER_ITEM = ITEMS.registerSimpleBlockItem("gearbox_controller", GEARBOX_CONTROLLER);

    public static final DeferredBlock<SequentialGearboxBlock> SEQUENTIAL_GEARBOX = BLOCKS.register("sequential_gearbox",
            () -> new SequentialGearboxBlock(BlockBehaviour.Properties.of()
                    .strength(3f)
                    .sound(SoundType.STONE)
                    .noOcclusion()));

    public static final DeferredItem<BlockItem> SEQUENTIAL_GEARBOX_ITEM = ITEMS.registerSimpleBlockItem("sequential_gearbox", SEQUENTIAL_GEARBOX);

    /**
     * IMenuTypeExtension.create yields a menu type whose factory also receives the extra buffer
     * written when the server opens the menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CompactGearboxMenu>> COMPACT_GEARBOX_MENU = MENU.register(
            "compact_gearbox", () -> IMenuTypeExtension.create(CompactGearboxMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<GearboxControllerMenu>> GEARBOX_CONTROLLER_MENU = MENU.register(
            "gearbox_controller", () -> IMenuTypeExtension.create(GearboxControllerMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<SequentialGearboxMenu>> SEQUENTIAL_GEARBOX_MENU = MENU.register(
            "sequential_gearbox", () -> IMenuTypeExtension.create(SequentialGearboxMenu::new));

    /**
     * The icon is a supplier, so the item is only resolved after registration has completed.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("gearboxed",
            () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.compactgearbox"))
                .icon(() -> COMPACT_GEARBOX_ITEM.get().getDefaultInstance())
                .displayItems((params, output) -> {
                    // Entries are listed in this order in the tab.
                    output.accept(COMPACT_GEARBOX_ITEM.get());
                    output.accept(GEARBOX_CONTROLLER_ITEM.get());
                    output.accept(SEQUENTIAL_GEARBOX_ITEM.get());
                })
                .build());

    /**
     * The deferred registers must be attached here, during construction, before the registry
     * events fire on the mod bus.
     */
    public CreateCompactGearbox(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::setup);

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        TABS.register(modEventBus);
        MENU.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);

        modEventBus.addListener(ModNetwork::register);

        // Registers this instance on the game event bus, which is what delivers onServerStart.
        NeoForge.EVENT_BUS.register(this);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void setup(final FMLCommonSetupEvent event) {
        // The get() calls are valid here because common setup runs after registration; until this
        // runs, these static menu-type fields are unset.
        CompactGearboxMenu.COMPACT_GEARBOX_MENU = COMPACT_GEARBOX_MENU.get();
        GearboxControllerMenu.GEARBOX_CONTROLLER_MENU = GEARBOX_CONTROLLER_MENU.get();
        SequentialGearboxMenu.SEQUENTIAL_GEARBOX_MENU = SEQUENTIAL_GEARBOX_MENU.get();
    }

    @SubscribeEvent
    public void onServerStart(ServerStartingEvent event) {
        LOGGER.info("Server starting");
    }
}

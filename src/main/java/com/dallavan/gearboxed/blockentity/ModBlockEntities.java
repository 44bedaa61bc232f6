/*
 * Declares a deferred register of block entity types under the "compactgearbox" namespace, with
 * three types in it, each bound to one block. Each supplier yields its type only after the
 * register has fired. The single-argument constructors of the block entities call get() on these
 * suppliers, so those block entities can't be built before then.
 */
package com.dallavan.gearboxed.blockentity;

import com.dallavan.gearboxed.CreateCompactGearbox;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            "compactgearbox"
    );

    /**
     * build(null) gives each type no data-fixer type; the block supplier is resolved only when the
     * type itself is built.
     */
    public static final Supplier<BlockEntityType<CompactGearboxBlockEntity>> COMPACT_GEARBOX_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("compact_gearbox",
                    () -> BlockEntityType.Builder.of(
                            CompactGearboxBlockEntity::new,
                            CreateCompactGearbox.COMPACT_GEARBOX.get()
                    ).build(null));

    public static final Supplier<BlockEntityType<GearboxControllerBlockEntity>> GEARBOX_CONTROLLER =
            BLOCK_ENTITIES.register("gearbox_controller",
                    () -> BlockEntityType.Builder.of(
                            GearboxControllerBlockEntity::new,
                            CreateCompactGearbox.GEARBOX_CONTROLLER.get()
                    ).build(null));

    public static final Supplier<BlockEntityType<SequentialGearboxBlockEntity>> SEQUENTIAL_GEARBOX =
            BLOCK_ENTITIES.register("sequential_gearbox",
                    () -> BlockEntityType.Builder.of(
                            SequentialGearboxBlockEntity::new,
                            CreateCompactGearbox.SEQUENTIAL_GEARBOX.get()
                    ).build(null));
}

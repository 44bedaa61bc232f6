// Stand-in for Minecraft's Items: air, a pickaxe, and a few plain items to use as link frequencies.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
    public static final Item AIR = register("air", new Item());
    /**
     * Built without a tier or properties, so unlike Minecraft's iron pickaxe it has no durability
     * or mining speed.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem());
    public static final Item REDSTONE = register("redstone", new Item());
    public static final Item DIAMOND = register("diamond", new Item());
    public static final Item EMERALD = register("emerald", new Item());
    public static final Item GOLD_INGOT = register("gold_ingot", new Item());
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item());
    public static final Item COAL = register("coal", new Item());
    public static final Item STICK = register("stick", new Item());

    private static <T extends Item> T register(String name, T item) {
        return Registry.register(BuiltInRegistries.ITEM, "minecraft:" + name, item);
    }
}

// Stand-in for Minecraft's Item: its name, its use on a block and whether it is the right tool for a block.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    @Override
    public Item asItem() { return this; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public String getDescriptionId() {
        var id = BuiltInRegistries.ITEM.getKey(this);
        // Keeps any '/' of the path, which Minecraft turns into '.' in description ids.
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    public InteractionResult useOn(BlockPlaceContext context) { return InteractionResult.PASS; }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
}

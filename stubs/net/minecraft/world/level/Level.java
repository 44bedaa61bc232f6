// Stand-in for Minecraft's Level, serving as both server and client level: blocks, block entities, entities, ticks and chunk saving.
package net.minecraft.world.level;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Level implements BlockGetter {
    public final boolean isClientSide = false;
    private final HolderLookup.Provider registries = new HolderLookup.Provider() { };
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public boolean isClientSide() { return isClientSide; }
    public HolderLookup.Provider registryAccess() { return registries; }
    /**
     * Every position counts as loaded here; Minecraft answers false outside loaded chunks.
     */
    public boolean isLoaded(BlockPos pos) { return true; }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** The same block keeps its block entity, which sees the new state; another block replaces it. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, with no neighbour updates, onPlace or onRemove calls, and true
        // comes back even when the state is unchanged, where Minecraft returns false.
        BlockEntity old = blockEntities.get(pos);
        if (old != null && getBlockState(pos).getBlock() == state.getBlock()) {
            states.put(pos, state);
            old.setBlockState(state);
            return true;
        }
        if (old != null) {
            old.setRemoved();
            blockEntities.remove(pos);
        }
        if (state.getBlock() == Blocks.AIR) states.remove(pos); else states.put(pos, state);
        if (state.getBlock() instanceof EntityBlock entityBlock) setBlockEntity(entityBlock.newBlockEntity(pos, state));
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        // Replacing a block entity here leaves the old one unmarked, while Minecraft's chunk calls
        // setRemoved on it.
        blockEntities.put(be.getBlockPos(), be);
        be.onLoad();
    }

    /** One level serves the client too, so an update has nowhere else to go. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type) {
        return entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public void tick() {
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            // Minecraft ticks block entities through the block's getTicker; this stub ticks every
            // SmartBlockEntity directly.
            if (be instanceof SmartBlockEntity smart && !be.isRemoved()) smart.tick();
        }
    }

    /** The chunk save: each block's id and properties, and its block entity's saved tag. */
    public CompoundTag save() {
        ListTag blocks = new ListTag();
        states.forEach((pos, state) -> {
            CompoundTag tag = new CompoundTag();
            tag.putInt("x", pos.getX());
            tag.putInt("y", pos.getY());
            tag.putInt("z", pos.getZ());
            tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
            CompoundTag properties = new CompoundTag();
            for (Property<?> property : state.getProperties()) properties.putString(property.getName(), nameOf(state, property));
            tag.put("Properties", properties);
            BlockEntity be = blockEntities.get(pos);
            if (be != null) tag.put("BlockEntity", be.saveWithoutMetadata(registries));
            blocks.add(tag);
        });
        CompoundTag chunk = new CompoundTag();
        chunk.put("blocks", blocks);
        return chunk;
    }

    /** The chunk load: blocks first, then each block entity reads its tag, joins the level and runs onLoad. */
    public static Level load(CompoundTag chunk) {
        Level level = new Level();
        List<BlockEntity> loaded = new ArrayList<>();
        ListTag blocks = chunk.getList("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag tag = blocks.getCompound(i);
            BlockPos pos = new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z"));
            BlockState state = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(tag.getString("Name"))).defaultBlockState();
            for (Property<?> property : state.getProperties()) state = withValue(state, property, tag.getCompound("Properties").getString(property.getName()));
            level.states.put(pos, state);
            if (tag.contains("BlockEntity") && state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity be = entityBlock.newBlockEntity(pos, state);
                be.loadWithComponents(tag.getCompound("BlockEntity"), level.registries);
                loaded.add(be);
            }
        }
        loaded.forEach(level::setBlockEntity);
        return level;
    }

    private static <T extends Comparable<T>> String nameOf(BlockState state, Property<T> property) {
        return property.getName(state.getValue(property));
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String text) {
        return property.getValue(text).map(value -> state.setValue(property, value)).orElse(state);
    }
}

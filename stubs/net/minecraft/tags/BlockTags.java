// Stand-in for Minecraft's block tags: read from data/<namespace>/tags/block/<path>.json on the classpath.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final ResourceLocation MINEABLE_WITH_PICKAXE = ResourceLocation.parse("mineable/pickaxe");
    private static final Map<ResourceLocation, Set<ResourceLocation>> TAGS = new HashMap<>();

    public static boolean contains(ResourceLocation tag, Block block) {
        // Minecraft tests tag membership through BlockState.is with tags loaded from datapacks,
        // while this stub reads each tag once from classpath JSON and keeps it.
        return TAGS.computeIfAbsent(tag, BlockTags::load).contains(BuiltInRegistries.BLOCK.getKey(block));
    }

    private static Set<ResourceLocation> load(ResourceLocation tag) {
        Set<ResourceLocation> members = new HashSet<>();
        for (JsonElement file : Language.readAll("data/" + tag.getNamespace() + "/tags/block/" + tag.getPath() + ".json")) {
            file.getAsJsonObject().getAsJsonArray("values").forEach(value -> members.add(ResourceLocation.parse(value.getAsString())));
        }
        return members;
    }
}

// Stand-in for Minecraft's Registry: ids to values and back, in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, String id, T value) {
        ResourceLocation location = ResourceLocation.parse(id);
        // The registry is never frozen, so registering works at any time, while Minecraft's
        // built-in registries throw once they are frozen after startup.
        if (registry.byId.putIfAbsent(location, value) != null) throw new IllegalStateException("Duplicate id " + id + " in " + registry.key.location());
        registry.ids.put(value, location);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public T get(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return ids.get(value); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
}

// Stand-in for FML's ModContainer: a loaded mod and its configs by type.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    Object mod;

    public Object getMod() { return mod; }
    public ModConfigSpec getConfig(ModConfig.Type type) { return configs.get(type); }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
}

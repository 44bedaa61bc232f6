// Stand-in for NeoForge's ModConfigSpec: a config's options, of which the mod defines none.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class Builder {
        public ModConfigSpec build() { return new ModConfigSpec(); }
    }
}

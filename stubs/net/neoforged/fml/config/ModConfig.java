// Stand-in for FML's ModConfig: the kinds of config a mod registers.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}

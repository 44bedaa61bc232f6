// Stand-in for Minecraft's FloatTag (type id 5).
package net.minecraft.nbt;

public record FloatTag(float value) implements Tag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }

    @Override
    public byte getId() { return TAG_FLOAT; }
}

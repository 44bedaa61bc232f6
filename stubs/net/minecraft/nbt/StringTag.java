// Stand-in for Minecraft's StringTag (type id 8).
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override
    public byte getId() { return TAG_STRING; }
}

// Stand-in for Minecraft's ListTag (type id 9): a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() { return TAG_LIST; }

    public float getFloat(int i) {
        return i < size() && get(i) instanceof FloatTag f ? f.value() : 0f;
    }

    public CompoundTag getCompound(int i) {
        return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
}

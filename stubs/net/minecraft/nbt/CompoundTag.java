// Stand-in for Minecraft's CompoundTag (type id 10): named tags; a missing or mistyped key reads as 0, "" or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() { return TAG_COMPOUND; }

    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putInt(String key, int value) { put(key, new IntTag(value)); }
    public void putFloat(String key, float value) { put(key, FloatTag.valueOf(value)); }
    public void putString(String key, String value) { put(key, new StringTag(value)); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int type) { return contains(key) && tags.get(key).getId() == type; }
    /**
     * Only an IntTag is read here, while Minecraft's getInt and getFloat read any numeric tag and
     * convert it.
     */
    public int getInt(String key) { return tags.get(key) instanceof IntTag t ? t.value() : 0; }
    public float getFloat(String key) { return tags.get(key) instanceof FloatTag t ? t.value() : 0f; }
    public String getString(String key) { return tags.get(key) instanceof StringTag t ? t.value() : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public ListTag getList(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == elementType)) return list;
        return new ListTag();
    }
}

package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the 1.8 server's NBT compound (stubs/, see README): string, int and double values by key. As on the
 * server, a number reads as any number type, and a missing or other-typed key as "", 0 or 0.0.
 */
public class NBTTagCompound {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public void setString(String key, String value) { map.put(key, value); }
    public void setInt(String key, int value) { map.put(key, value); }
    public void setDouble(String key, double value) { map.put(key, value); }
    public boolean hasKey(String key) { return map.containsKey(key); }
    /** The key set, under the 1.8 server's name. */
    public Set<String> c() { return map.keySet(); }

    public String getString(String key) {
        Object v = map.get(key);
        return v instanceof String ? (String) v : "";
    }

    public int getInt(String key) {
        Object v = map.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public double getDouble(String key) {
        Object v = map.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        copy.map.putAll(map);
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map); }

    @Override
    public int hashCode() { return map.hashCode(); }

    @Override
    public String toString() { return map.toString(); }
}

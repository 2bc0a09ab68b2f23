package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for Bukkit's MemorySection: values reached by dotted paths through nested maps (stubs/, see README). */
public class MemorySection implements ConfigurationSection {
    protected Map<String, Object> map = new LinkedHashMap<>();

    protected MemorySection() {
    }

    /** Takes a parsed YAML map, with its keys (e.g. numbers) as strings and inner maps as sections. */
    protected MemorySection(Map<?, ?> values) {
        load(values);
    }

    protected void load(Map<?, ?> values) {
        for (Map.Entry<?, ?> e : values.entrySet()) {
            Object v = e.getValue();
            map.put(String.valueOf(e.getKey()), v instanceof Map ? new MemorySection((Map<?, ?>) v) : v);
        }
    }

    /** The keys at this level; the stand-in has no deep listing. */
    @Override
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    @Override
    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) return map.get(path);
        Object child = map.get(path.substring(0, dot));
        return child instanceof MemorySection ? ((MemorySection) child).get(path.substring(dot + 1)) : null;
    }

    @Override
    public String getString(String path) {
        Object v = get(path);
        return v == null || v instanceof MemorySection ? null : v.toString();
    }

    @Override
    public int getInt(String path) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object v = get(path);
        if (v instanceof List) {
            for (Object o : (List<?>) v) list.add(String.valueOf(o));
        }
        return list;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }
}

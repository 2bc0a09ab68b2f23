/*
 * Declares only six of Bukkit ConfigurationSection's methods.
 */
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/** Stand-in for Bukkit's ConfigurationSection (stubs/, see README). */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    Object get(String path);
    String getString(String path);
    int getInt(String path);
    List<String> getStringList(String path);
    ConfigurationSection getConfigurationSection(String path);
}

package org.bukkit.plugin;

/** Stand-in for Bukkit's Plugin (stubs/, see README). */
public interface Plugin {
    String getName();
}

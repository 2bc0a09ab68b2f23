package org.bukkit.configuration.file;

import org.bukkit.configuration.MemorySection;

/** Stand-in for Bukkit's FileConfiguration (stubs/, see README). */
public abstract class FileConfiguration extends MemorySection {
}

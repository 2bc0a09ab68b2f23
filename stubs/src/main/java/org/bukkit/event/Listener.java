package org.bukkit.event;

/** Stand-in for Bukkit's Listener marker (stubs/, see README). */
public interface Listener {
}

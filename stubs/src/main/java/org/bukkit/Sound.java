package org.bukkit;

/** Stand-in for Bukkit 1.8.8's Sound: the sounds the plugin plays (stubs/, see README). */
public enum Sound {
    CHEST_OPEN, ANVIL_USE
}

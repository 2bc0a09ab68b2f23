package org.bukkit;

import java.util.UUID;

/** Stand-in for Bukkit's OfflinePlayer (stubs/, see README). */
public interface OfflinePlayer {
    UUID getUniqueId();
    String getName();
}

package org.bukkit.scoreboard;

/** Stand-in for Bukkit's DisplaySlot (stubs/, see README). */
public enum DisplaySlot {
    BELOW_NAME, PLAYER_LIST, SIDEBAR
}

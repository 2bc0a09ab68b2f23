package org.bukkit.scoreboard;

/** Stand-in for Bukkit's Objective (stubs/, see README). */
public interface Objective {
    void setDisplayName(String displayName);
    void setDisplaySlot(DisplaySlot slot);
    Score getScore(String entry);
}

package org.bukkit.scoreboard;

/** Stand-in for Bukkit's Objective (stubs/, see README). */
public interface Objective {
    String getName();
    String getDisplayName();
    void setDisplayName(String displayName);
    DisplaySlot getDisplaySlot();
    void setDisplaySlot(DisplaySlot slot);
    Score getScore(String entry);
}

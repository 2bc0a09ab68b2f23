package org.bukkit.scoreboard;

import java.util.Set;

/** Stand-in for Bukkit's Scoreboard (stubs/, see README). */
public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria);
    Objective getObjective(DisplaySlot slot);
    Set<String> getEntries();
    void resetScores(String entry);
}

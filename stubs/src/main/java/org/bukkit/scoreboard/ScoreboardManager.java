package org.bukkit.scoreboard;

/** Stand-in for Bukkit's ScoreboardManager (stubs/, see README). */
public interface ScoreboardManager {
    Scoreboard getNewScoreboard();
}

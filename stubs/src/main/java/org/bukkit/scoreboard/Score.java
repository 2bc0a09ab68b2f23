package org.bukkit.scoreboard;

/** Stand-in for Bukkit's Score (stubs/, see README). */
public interface Score {
    void setScore(int score);
}

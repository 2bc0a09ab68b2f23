package org.bukkit.scoreboard;

/** Stand-in for Bukkit's Score (stubs/, see README). */
public interface Score {
    String getEntry();
    int getScore();
    void setScore(int score);
}

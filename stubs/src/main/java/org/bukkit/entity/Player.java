/*
 * Declares only a small subset of Bukkit's Player methods.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/** Stand-in for Bukkit's Player (stubs/, see README). */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    boolean performCommand(String command);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void giveExp(int amount);
    int getTotalExperience();
    Scoreboard getScoreboard();
    void setScoreboard(Scoreboard scoreboard);
}

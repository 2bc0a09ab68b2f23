package org.bukkit;

import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Stand-in for Bukkit's Server interface (stubs/, see README). */
public interface Server {
    String getVersion();
    Collection<? extends Player> getOnlinePlayers();
    World getWorld(String name);
    BukkitScheduler getScheduler();
    PluginManager getPluginManager();
    ServicesManager getServicesManager();
    ScoreboardManager getScoreboardManager();
    Inventory createInventory(InventoryHolder owner, int size, String title);
    /**
     * Bukkit's version declares CommandException; this one declares nothing.
     */
    boolean dispatchCommand(CommandSender sender, String commandLine);
}

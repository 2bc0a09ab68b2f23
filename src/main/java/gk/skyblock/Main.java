/*
 * Enables the plugin and gives each joining player a sidebar. On enable it loads the config and
 * stones files, fills the stone map from them, sets the three command executors, registers four
 * listeners and takes the Vault economy provider. On join the player gets fresh online state and a
 * new Scoreboard and Objective, stored in scoreboards. updateState fills that sidebar, and other
 * code can call it again with the stored pair to switch between the purse view and the dragon
 * battle view.
 */
package gk.skyblock;

import gk.skyblock.commands.AddEnchant;
import gk.skyblock.commands.AddSpeedCMD;
import gk.skyblock.customitems.ReforgeStones;
import gk.skyblock.customitems.menus.AdvancedReforge;
import gk.skyblock.enchants.Enchanting;
import gk.skyblock.enchants.anvil.AdvancedReforgeUse;
import gk.skyblock.pets.listeners.WorldChange;
import gk.skyblock.utils.enums.PlayerScoreboardState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin implements Listener
{
    private static Main plugin;
    /**
     * Each online player's sidebar: the Scoreboard at index 0 and its Objective at index 1.
     */
    public static HashMap<Player, ArrayList<Object>> scoreboards = new HashMap<>();
    public Economy econ;

    public static Main getInstance()
    {
        return plugin;
    }

    @Override
    public void onEnable()
    {
        // Set first, so getInstance() returns this plugin to every step below and to the listeners
        // later.
        plugin = this;
        Files.load(this);
        // ReforgeStones.load reads Files.reforgeStoneConfig, so it must run after Files.load.
        ReforgeStones.load();
        getCommand("addenchant").setExecutor(new AddEnchant());
        getCommand("addspeed").setExecutor(new AddSpeedCMD());
        getCommand("advancedreforge").setExecutor(new AdvancedReforge());
        getServer().getPluginManager().registerEvents(new Enchanting(), this);
        getServer().getPluginManager().registerEvents(new AdvancedReforgeUse(), this);
        getServer().getPluginManager().registerEvents(new WorldChange(), this);
        getServer().getPluginManager().registerEvents(this, this);
        // updateState reads econ for the purse line, so it must be set before any player joins.
        econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        Player p = e.getPlayer();
        // put replaces any earlier PClass for this UUID, so dragonBattle starts null on every
        // join.
        PClass.playerStats.put(p.getUniqueId(), new PClass());
        Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective o = sb.registerNewObjective("sidebar", "dummy");
        o.setDisplaySlot(DisplaySlot.SIDEBAR);
        // Index 0 holds the Scoreboard and index 1 the Objective, the order readers of scoreboards
        // expect.
        scoreboards.put(p, new ArrayList<Object>(Arrays.asList(sb, o)));
        updateState(p, o, PlayerScoreboardState.DEFAULT, sb);
    }

    /**
     * A coin amount with thousands separators, e.g. 10,000.
     */
    public static String format(double amount)
    {
        // DecimalFormat rounds half to even with no decimals, e.g. 1234567.8 becomes "1,234,568".
        return new DecimalFormat("#,##0").format(amount);
    }

    /**
     * Sets the sidebar's lines for the state and shows it to the player.
     */
    public static void updateState(Player p, Objective o, PlayerScoreboardState state, Scoreboard sb)
    {
        // Clears the lines of the previous state, so switching states leaves none of them behind.
        for (String entry : sb.getEntries())
        {
            sb.resetScores(entry);
        }
        o.setDisplayName("§e§lSKYBLOCK");
        List<String> lines;
        if (state == PlayerScoreboardState.DRAGON_BATTLE)
        {
            lines = Arrays.asList("§5Dragon Battle", "§7World: §a" + PClass.playerStats.get(p.getUniqueId()).dragonBattle.getWorld().getName());
        }
        else
        {
            lines = Arrays.asList("§7Purse: §6" + format(getInstance().econ.getBalance(p)));
        }
        for (int i = 0; i < lines.size(); i++)
        {
            // Scores count down, so the sidebar, which sorts by descending score, shows the lines
            // in list order: with two lines, the first gets 2 and the second gets 1.
            o.getScore(lines.get(i)).setScore(lines.size() - i);
        }
        p.setScoreboard(sb);
    }
}

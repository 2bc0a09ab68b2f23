package gk.skyblock;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's files in its data folder, where the defaults from the jar are written on first start so a server
 * owner can edit them.
 */
public class Files
{
    /**
     * config.yml: messages and the enchantments' names and descriptions.
     */
    public static FileConfiguration cfg;
    /**
     * reforgestones.yml: the reforge stones.
     */
    public static FileConfiguration reforgeStoneConfig;

    public static void load(JavaPlugin plugin)
    {
        plugin.saveDefaultConfig();
        cfg = plugin.getConfig();
        File stones = new File(plugin.getDataFolder(), "reforgestones.yml");
        if (!stones.exists())
        {
            plugin.saveResource("reforgestones.yml", false);
        }
        reforgeStoneConfig = YamlConfiguration.loadConfiguration(stones);
    }
}

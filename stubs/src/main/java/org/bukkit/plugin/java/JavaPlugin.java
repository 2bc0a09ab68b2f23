package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's JavaPlugin: name, data folder, commands and config that the loader gives it (stubs/, see README). */
public abstract class JavaPlugin implements Plugin {
    private String name;
    private Server server;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called by the stand-in's loader before onEnable. */
    public final void init(String name, Server server, File dataFolder, Map<String, PluginCommand> commands) {
        this.name = name;
        this.server = server;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    @Override
    public String getName() { return name; }
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    /**
     * This is a plain named logger, not Bukkit's plugin logger, which prefixes each message with
     * the plugin name.
     */
    public Logger getLogger() { return Logger.getLogger(name); }
    /**
     * This is only a lower-cased map lookup, while Bukkit also tries the plugin-prefixed alias and
     * gives null for another plugin's command.
     */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    public FileConfiguration getConfig() {
        // This loads only the file on disk, without Bukkit's defaults from the config.yml inside
        // the jar.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
    }

    /** Copies a file from the plugin's jar into its data folder. */
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        if (out.exists() && !replace) {
            getLogger().warning("Could not save " + out.getName() + " to " + out + " because it already exists.");
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            getLogger().severe("Could not save " + out.getName() + " to " + out + ": " + ex);
        }
    }
}

package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the CraftBukkit 1.8.8 server (stubs/, see README): worlds, players, a plugin loader that reads
 * plugin.yml from the classpath, commands, events, a ticked scheduler, services (an in-memory economy behind Vault's
 * Economy) and scoreboards. It is not a game: nothing moves or fights unless a run says so.
 */
public class CraftServer implements Server, PluginManager, ServicesManager, BukkitScheduler, ScoreboardManager {
    private static final Logger LOG = Logger.getLogger("Minecraft");
    private final File pluginsFolder;
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final List<CraftPlayer> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final StandInEconomy economy = new StandInEconomy();
    private long currentTick;
    private int nextTaskId = 1;

    public final CommandSender console = new CommandSender() {
        @Override public void sendMessage(String message) { LOG.info(message); }
        @Override public String getName() { return "CONSOLE"; }
    };

    public CraftServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        createWorld("world");
        services.put(Economy.class, economy);
        Bukkit.setServer(this);
    }

    public CraftWorld createWorld(String name) {
        CraftWorld world = new CraftWorld(name);
        worlds.put(name, world);
        return world;
    }

    public StandInEconomy getEconomy() { return economy; }
    @Override public String getVersion() { return "git-Bukkit-stand-in (MC: 1.8.8)"; }
    @Override public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(players); }
    @Override public CraftWorld getWorld(String name) { return worlds.get(name); }
    @Override public BukkitScheduler getScheduler() { return this; }
    @Override public PluginManager getPluginManager() { return this; }
    @Override public ServicesManager getServicesManager() { return this; }
    @Override public ScoreboardManager getScoreboardManager() { return this; }
    @Override public Scoreboard getNewScoreboard() { return new CraftScoreboard(); }
    /**
     * The owner is ignored and the size is not checked; Bukkit keeps the owner as the inventory's
     * holder and refuses a chest size that is not a multiple of 9.
     */
    @Override public Inventory createInventory(InventoryHolder owner, int size, String title) { return new CraftInventory(size, title); }

    @Override
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        Object provider = services.get(service);
        return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
    }

    /** Reads plugin.yml from the classpath, makes its main class with its name, data folder and commands, and enables it. */
    public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = (Map<?, ?>) new Yaml().load(in);
        }
        String name = description.get("name").toString();
        Map<String, PluginCommand> own = new HashMap<>();
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        if (declared != null) {
            for (Map.Entry<?, ?> e : declared.entrySet()) {
                Map<?, ?> options = (Map<?, ?>) e.getValue();
                String command = e.getKey().toString().toLowerCase();
                own.put(command, new PluginCommand(command, options == null ? null : (String) options.get("usage")));
            }
        }
        commands.putAll(own);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(name, this, new File(pluginsFolder, name), own);
        LOG.info("Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    public CraftPlayer join(String name, UUID uuid) {
        CraftPlayer player = new CraftPlayer(name, uuid, worlds.get("world").getSpawnLocation());
        players.add(player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Runs a typed command; a false answer sends the usage, and an exception is logged and reported as the server does. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // Exceptions end here and the call still returns true; in Bukkit, dispatchCommand lets a
        // CommandException out, and the player's connection sends the internal-error message.
        try {
            if (!command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length))) {
                for (String line : command.getUsage().replace("<command>", parts[0]).split("\n")) {
                    if (!line.isEmpty()) sender.sendMessage(line);
                }
            }
        } catch (Throwable ex) {
            LOG.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", ex);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned; Bukkit also registers the listener class's own private
        // and protected handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /** Calls every handler that takes this event; a handler's exception is logged and the others still run. */
    @Override
    public void callEvent(Event event) {
        // Handlers run in the order they were registered, and a cancelled event still reaches each
        // one; Bukkit sorts them by EventPriority and skips ignoreCancelled handlers once the
        // event is cancelled.
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException ex) {
                LOG.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName(), ex.getCause());
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    /** A delay below one tick runs on the next tick, as on the server. */
    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        Task task = new Task(nextTaskId++, currentTick + Math.max(1, delay), runnable);
        tasks.add(task);
        return task;
    }

    /** Advances the server by the given ticks, running each task when its tick comes. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            List<Task> due = new ArrayList<>();
            for (Task task : tasks) {
                if (task.due <= currentTick) due.add(task);
            }
            tasks.removeAll(due);
            for (Task task : due) {
                try {
                    task.runnable.run();
                } catch (Throwable ex) {
                    LOG.log(Level.WARNING, "Task #" + task.id + " generated an exception", ex);
                }
            }
        }
    }

    /** A mob dies by the player's hand: the listeners see its drops and experience, and what is left of them falls in the world. */
    public void kill(CraftLivingEntity mob, Player killer, List<ItemStack> drops, int exp) {
        mob.setKiller(killer);
        EntityDeathEvent event = new EntityDeathEvent(mob, new ArrayList<>(drops), exp);
        callEvent(event);
        mob.remove();
        CraftWorld world = (CraftWorld) mob.getWorld();
        for (ItemStack drop : event.getDrops()) world.dropItem(mob.getLocation(), drop);
        world.dropExperience(event.getDroppedExp());
    }

    /** The player enchants the held item at a table with the offered enchantments; when the event is cancelled nothing vanilla happens. */
    public void enchant(CraftPlayer player, Map<Enchantment, Integer> offer) {
        CraftInventory table = new CraftInventory(2, "Enchant");
        table.setItem(0, player.getItemInHand());
        // As on the server, the event's item is a wrapper of its own, not the one that a read of the slot returns.
        ItemStack item = table.getItem(0).clone();
        EnchantItemEvent event = new EnchantItemEvent(player, new InventoryView(table, player), item, new LinkedHashMap<>(offer));
        callEvent(event);
        if (!event.isCancelled()) {
            ItemMeta meta = item.getItemMeta();
            for (Map.Entry<Enchantment, Integer> e : event.getEnchantsToAdd().entrySet()) meta.addEnchant(e.getKey(), e.getValue(), true);
            item.setItemMeta(meta);
            table.setItem(0, item);
        }
        player.setItemInHand(table.getItem(0));
    }

    private static final class Task implements BukkitTask {
        final int id;
        final long due;
        final Runnable runnable;

        Task(int id, long due, Runnable runnable) {
            this.id = id;
            this.due = due;
            this.runnable = runnable;
        }
    }
}

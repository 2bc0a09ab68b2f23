package org.bukkit.command;

/** Stand-in for Bukkit's PluginCommand: a plugin.yml command and its executor (stubs/, see README). */
public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) { super(name, usage); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public CommandExecutor getExecutor() { return executor; }
}

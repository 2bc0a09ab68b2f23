package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender (stubs/, see README). */
public interface CommandSender {
    void sendMessage(String message);
    String getName();
}

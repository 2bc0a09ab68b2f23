package org.bukkit.plugin;

/** Stand-in for Bukkit's ServicesManager (stubs/, see README). */
public interface ServicesManager {
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}

package org.bukkit.event;

/** Stand-in for Bukkit's Event: what the server hands to the listeners' handlers (stubs/, see README). */
public abstract class Event {
}

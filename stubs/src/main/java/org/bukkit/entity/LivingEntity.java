package org.bukkit.entity;

/** Stand-in for Bukkit's LivingEntity (stubs/, see README). */
public interface LivingEntity extends Entity {
    Player getKiller();
}

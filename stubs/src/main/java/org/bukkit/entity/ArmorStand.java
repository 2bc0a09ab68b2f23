package org.bukkit.entity;

/** Stand-in for Bukkit's ArmorStand (stubs/, see README). */
public interface ArmorStand extends LivingEntity {
}

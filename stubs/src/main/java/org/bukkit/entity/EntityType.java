package org.bukkit.entity;

/** Stand-in for Bukkit 1.8.8's EntityType: the types that the plugin, XSeries and the runs name (stubs/, see README). */
public enum EntityType {
    PLAYER, DROPPED_ITEM, ARMOR_STAND, ZOMBIE, SKELETON, SPIDER, CAVE_SPIDER, SILVERFISH, ENDERMITE, WITHER
}

package org.bukkit.enchantments;

/** Stand-in for Bukkit's EnchantmentTarget (stubs/, see README). */
public enum EnchantmentTarget {
    ALL, ARMOR, WEAPON, TOOL, BOW
}

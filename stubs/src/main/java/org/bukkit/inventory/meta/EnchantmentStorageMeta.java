package org.bukkit.inventory.meta;

import java.util.Map;
import org.bukkit.enchantments.Enchantment;

/** Stand-in for Bukkit's EnchantmentStorageMeta, the enchantments stored in a book (stubs/, see README). */
public interface EnchantmentStorageMeta extends ItemMeta {
    Map<Enchantment, Integer> getStoredEnchants();
    boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}

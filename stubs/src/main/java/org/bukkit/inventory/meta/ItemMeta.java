/*
 * Bukkit's ItemMeta also declares hasDisplayName, hasLore and clone, absent here.
 */
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/** Stand-in for Bukkit's ItemMeta (stubs/, see README). */
public interface ItemMeta {
    String getDisplayName();
    void setDisplayName(String name);
    List<String> getLore();
    void setLore(List<String> lore);
    boolean hasEnchants();
    Map<Enchantment, Integer> getEnchants();
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
    boolean removeEnchant(Enchantment ench);
    void addItemFlags(ItemFlag... flags);
    Set<ItemFlag> getItemFlags();
}

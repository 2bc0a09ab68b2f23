package org.bukkit.inventory;

import java.util.HashMap;

/** Stand-in for Bukkit's Inventory (stubs/, see README). */
public interface Inventory {
    int getSize();
    String getTitle();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    ItemStack[] getContents();
    int firstEmpty();
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}

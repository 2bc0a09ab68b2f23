package org.bukkit.inventory;

/** Stand-in for Bukkit's InventoryHolder (stubs/, see README). */
public interface InventoryHolder {
    Inventory getInventory();
}

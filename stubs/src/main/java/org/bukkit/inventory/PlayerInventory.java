package org.bukkit.inventory;

/** Stand-in for Bukkit's PlayerInventory (stubs/, see README). */
public interface PlayerInventory extends Inventory {
    ItemStack getItemInHand();
    void setItemInHand(ItemStack item);
}

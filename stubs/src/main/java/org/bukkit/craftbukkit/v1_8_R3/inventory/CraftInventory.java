package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for CraftBukkit's inventory (stubs/, see README). setItem keeps a copy, as the server does; getItem hands
 * back the very stack held in the slot, and null for an empty one.
 */
public class CraftInventory implements Inventory {
    private final ItemStack[] items;
    private final String title;

    public CraftInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override public int getSize() { return items.length; }
    @Override public String getTitle() { return title; }
    @Override public ItemStack getItem(int index) { return items[index]; }
    @Override public ItemStack[] getContents() { return items.clone(); }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) return i;
        }
        return -1;
    }

    /** Puts each stack in the first empty slot; what finds none is handed back by its argument index. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int slot = firstEmpty();
            if (slot < 0) leftover.put(i, stacks[i]);
            else setItem(slot, stacks[i]);
        }
        return leftover;
    }
}

package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** Stand-in for Bukkit's InventoryView: an open top inventory over the player's own, and the cursor (stubs/, see README). */
public class InventoryView {
    private final Inventory top;
    private final HumanEntity player;
    private ItemStack cursor;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return player.getInventory(); }
    public HumanEntity getPlayer() { return player; }
    public String getTitle() { return top.getTitle(); }
    public ItemStack getCursor() { return cursor; }
    public void setCursor(ItemStack item) { cursor = item; }

    /** Raw slots past the top inventory run over the player's storage rows (9-35), then the hotbar (0-8). */
    public int convertSlot(int rawSlot) {
        if (rawSlot < top.getSize()) return rawSlot;
        int slot = rawSlot - top.getSize();
        return slot < 27 ? slot + 9 : slot - 27;
    }

    public ItemStack getItem(int rawSlot) {
        return (rawSlot < top.getSize() ? top : getBottomInventory()).getItem(convertSlot(rawSlot));
    }

    public void setItem(int rawSlot, ItemStack item) {
        (rawSlot < top.getSize() ? top : getBottomInventory()).setItem(convertSlot(rawSlot), item);
    }
}

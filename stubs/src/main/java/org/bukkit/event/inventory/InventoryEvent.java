package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** Stand-in for Bukkit's InventoryEvent: the view and its top inventory (stubs/, see README). */
public abstract class InventoryEvent extends Event {
    protected final InventoryView transaction;

    public InventoryEvent(InventoryView transaction) { this.transaction = transaction; }

    public Inventory getInventory() { return transaction.getTopInventory(); }
    public InventoryView getView() { return transaction; }
}

/*
 * Unlike Bukkit's, it declares no handler list.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

/** Stand-in for Bukkit's InventoryCloseEvent (stubs/, see README). */
public class InventoryCloseEvent extends InventoryEvent {
    public InventoryCloseEvent(InventoryView transaction) { super(transaction); }

    public final HumanEntity getPlayer() { return transaction.getPlayer(); }
}

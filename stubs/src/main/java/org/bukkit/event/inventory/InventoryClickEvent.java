package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's InventoryClickEvent: a click on a raw slot of an open view (stubs/, see README). */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click, InventoryAction action) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
        this.action = action;
    }

    public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
    /** The slot within the clicked inventory: raw slots past the top one count in the player's own inventory. */
    public int getSlot() { return transaction.convertSlot(rawSlot); }
    public int getRawSlot() { return rawSlot; }
    public ClickType getClick() { return click; }
    public InventoryAction getAction() { return action; }
    public ItemStack getCurrentItem() { return transaction.getItem(rawSlot); }
    public ItemStack getCursor() { return transaction.getCursor(); }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}

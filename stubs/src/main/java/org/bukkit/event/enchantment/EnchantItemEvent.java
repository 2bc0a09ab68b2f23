package org.bukkit.event.enchantment;

import java.util.Map;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's EnchantItemEvent, fired when a player enchants at a table (stubs/, see README). */
public class EnchantItemEvent extends InventoryEvent implements Cancellable {
    private final Player enchanter;
    private final ItemStack item;
    private final Map<Enchantment, Integer> enchants;
    private boolean cancelled;

    /**
     * Unlike Bukkit's constructor, this one takes no table block, level cost or button, so the
     * event has no level cost to read.
     */
    public EnchantItemEvent(Player enchanter, InventoryView view, ItemStack item, Map<Enchantment, Integer> enchants) {
        super(view);
        this.enchanter = enchanter;
        this.item = item;
        this.enchants = enchants;
    }

    public Player getEnchanter() { return enchanter; }
    public ItemStack getItem() { return item; }
    public Map<Enchantment, Integer> getEnchantsToAdd() { return enchants; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}

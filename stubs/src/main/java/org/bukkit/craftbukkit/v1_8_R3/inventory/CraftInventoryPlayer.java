package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for CraftBukkit's player inventory: 36 slots, the hotbar's first slot held (stubs/, see README). */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    public CraftInventoryPlayer() { super(36, "container.inventory"); }

    /** An empty hand is air, as on the server. */
    @Override
    public ItemStack getItemInHand() {
        ItemStack held = getItem(0);
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    @Override
    public void setItemInHand(ItemStack item) { setItem(0, item); }
}

package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for CraftBukkit's dropped item entity (stubs/, see README). */
public class CraftItem extends CraftEntity implements Item {
    private final ItemStack stack;

    public CraftItem(Location location, ItemStack stack) {
        super(EntityType.DROPPED_ITEM, UUID.randomUUID(), location);
        this.stack = stack.clone();
    }

    /**
     * A copy, unlike CraftBukkit's mirror of the live stack.
     */
    @Override public ItemStack getItemStack() { return stack.clone(); }
}

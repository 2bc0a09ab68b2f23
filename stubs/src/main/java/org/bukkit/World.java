/*
 * Declares only four of Bukkit World's many methods.
 */
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's World interface (stubs/, see README). */
public interface World {
    String getName();
    Item dropItem(Location location, ItemStack item);
    Entity spawnEntity(Location location, EntityType type);
    List<Entity> getEntities();
}

package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for CraftBukkit's world: its entities and the experience dropped in it (stubs/, see README). */
public class CraftWorld implements World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    private int droppedExp;

    public CraftWorld(String name) { this.name = name; }

    @Override public String getName() { return name; }
    /**
     * The live list, which callers can change; CraftBukkit builds a new one.
     */
    @Override public List<Entity> getEntities() { return entities; }
    @Override public Item dropItem(Location location, ItemStack item) { return new CraftItem(location, item); }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return type == EntityType.ARMOR_STAND ? new CraftArmorStand(location) : new CraftLivingEntity(type, UUID.randomUUID(), location);
    }

    /**
     * Fixed, unlike CraftBukkit's stored spawn point.
     */
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
    public void dropExperience(int amount) { droppedExp += amount; }
    public int getDroppedExperience() { return droppedExp; }
}

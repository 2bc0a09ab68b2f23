package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Stand-in for CraftBukkit's entity: an id, a type and a place in a world (stubs/, see README). */
public class CraftEntity implements Entity {
    private static int nextId = 1;
    private final int id = nextId++;
    private final UUID uuid;
    private final EntityType type;
    protected Location location;

    public CraftEntity(EntityType type, UUID uuid, Location location) {
        this.type = type;
        this.uuid = uuid;
        this.location = location.clone();
        ((CraftWorld) location.getWorld()).getEntities().add(this);
    }

    @Override public int getEntityId() { return id; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public EntityType getType() { return type; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public World getWorld() { return location.getWorld(); }

    @Override
    public boolean teleport(Location to) {
        ((CraftWorld) getWorld()).getEntities().remove(this);
        location = to.clone();
        ((CraftWorld) getWorld()).getEntities().add(this);
        // Always succeeds, unlike CraftBukkit, which refuses a dead entity or one carrying a
        // passenger.
        return true;
    }

    public void remove() { ((CraftWorld) getWorld()).getEntities().remove(this); }
}

package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/** Stand-in for CraftBukkit's living entity, with the player who killed it (stubs/, see README). */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private Player killer;

    public CraftLivingEntity(EntityType type, UUID uuid, Location location) { super(type, uuid, location); }

    @Override public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
}

package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

/** Stand-in for CraftBukkit's armor stand (stubs/, see README). */
public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
    public CraftArmorStand(Location location) { super(EntityType.ARMOR_STAND, UUID.randomUUID(), location); }
}

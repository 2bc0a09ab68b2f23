package gk.skyblock.pets;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * A player's pet. It is shown by two armor stands while it is out.
 */
public class PlayerPet
{
    static HashMap<UUID, PlayerPet> pets = new HashMap<>();
    ArmorStand firstArmorStand;
    ArmorStand secondArmorStand;
    boolean active;

    /**
     * Never null: a player with no pet out has an inactive one.
     */
    public static PlayerPet get(UUID uuid)
    {
        return pets.computeIfAbsent(uuid, id -> new PlayerPet());
    }

    /**
     * Puts the pet out: its two armor stands are spawned at the player.
     */
    public void spawn(Player p)
    {
        firstArmorStand = (ArmorStand) p.getWorld().spawnEntity(p.getLocation(), EntityType.ARMOR_STAND);
        secondArmorStand = (ArmorStand) p.getWorld().spawnEntity(p.getLocation(), EntityType.ARMOR_STAND);
        active = true;
    }

    public boolean isActive()
    {
        return active;
    }

    public ArmorStand getFirstArmorStand()
    {
        return firstArmorStand;
    }

    public ArmorStand getSecondArmorStand()
    {
        return secondArmorStand;
    }
}

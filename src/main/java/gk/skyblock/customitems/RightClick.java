package gk.skyblock.customitems;

import java.util.HashMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class RightClick
{
    /**
     * An entity killed by a player's item ability, mapped to that player, so that the death is credited to them.
     */
    public static HashMap<Entity, Player> killerMap = new HashMap<>();
}

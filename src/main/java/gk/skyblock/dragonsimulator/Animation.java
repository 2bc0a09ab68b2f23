package gk.skyblock.dragonsimulator;

import java.util.HashMap;

import org.bukkit.World;

/**
 * A dragon battle in its world. The dragon simulator makes one per battle world.
 */
public class Animation
{
    /**
     * Each world that has a dragon battle, mapped to that battle.
     */
    public static HashMap<World, Animation> worldMap = new HashMap<>();
    World world;

    public Animation(World world)
    {
        this.world = world;
        worldMap.put(world, this);
    }

    public World getWorld()
    {
        return world;
    }
}

package gk.skyblock;

import gk.skyblock.dragonsimulator.Animation;

import java.util.HashMap;
import java.util.UUID;

/**
 * A player's state while online.
 */
public class PClass
{
    public static HashMap<UUID, PClass> playerStats = new HashMap<>();
    /**
     * The dragon battle of the world the player is in, if any.
     */
    public Animation dragonBattle;
}

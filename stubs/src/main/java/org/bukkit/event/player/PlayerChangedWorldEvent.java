package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;

/** Stand-in for Bukkit's PlayerChangedWorldEvent, fired after a player reaches another world (stubs/, see README). */
public class PlayerChangedWorldEvent extends PlayerEvent {
    private final World from;

    public PlayerChangedWorldEvent(Player player, World from) {
        super(player);
        this.from = from;
    }

    public World getFrom() { return from; }
}

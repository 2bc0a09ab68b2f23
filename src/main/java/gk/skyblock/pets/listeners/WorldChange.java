/*
 * Keeps per-player state in step when a player changes worlds. Leaving a world listed in
 * Animation.worldMap resets the scoreboard to DEFAULT; arriving in such a world stores that
 * world's battle on the player's stats and switches the scoreboard to DRAGON_BATTLE. An active
 * pet's two armor stands are then moved to the player.
 */
package gk.skyblock.pets.listeners;

import gk.skyblock.Main;
import gk.skyblock.PClass;
import gk.skyblock.dragonsimulator.Animation;
import gk.skyblock.pets.PlayerPet;
import gk.skyblock.utils.enums.PlayerScoreboardState;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class WorldChange implements Listener
{
    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent e)
    {
        Player p = e.getPlayer();
        if (Animation.worldMap.containsKey(e.getFrom()))
        {
            // The player's scoreboards list holds the Scoreboard at index 0 and the Objective at
            // index 1; both are passed to Main.updateState.
            Main.updateState(p, (Objective) Main.scoreboards.get(p).get(1), PlayerScoreboardState.DEFAULT, (Scoreboard) Main.scoreboards.get(p).get(0));

        }
        // This check runs after the leaving check, so moving between two mapped worlds first
        // resets to DEFAULT and then ends in DRAGON_BATTLE.
        if (Animation.worldMap.containsKey(e.getPlayer().getWorld()))
        {
            PClass pS = PClass.playerStats.get(e.getPlayer().getUniqueId());
            pS.dragonBattle = Animation.worldMap.get(e.getPlayer().getWorld());
            Main.updateState(p, (Objective) Main.scoreboards.get(p).get(1), PlayerScoreboardState.DRAGON_BATTLE, (Scoreboard) Main.scoreboards.get(p).get(0));
        }
        PlayerPet pp = PlayerPet.get(e.getPlayer().getUniqueId());
        // Both armor stands are teleported because the pet is drawn with two separate entities
        // that would otherwise stay in the old world.
        if(pp.isActive()) {
            pp.getFirstArmorStand().teleport(e.getPlayer().getLocation());
            pp.getSecondArmorStand().teleport(e.getPlayer().getLocation());
        }
    }
}

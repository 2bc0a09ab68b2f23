/*
 * Checks how the plugin follows a player's world. A join in the default world leaves no dragon
 * battle in the player's stats and shows the purse sidebar. Teleporting into a world that has an
 * Animation ties the player's stats to that battle, switches the sidebar to the battle view and
 * moves both of the pet's armour stands to the player. Going back restores the purse sidebar.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gk.skyblock.dragonsimulator.Animation;
import gk.skyblock.pets.PlayerPet;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.junit.jupiter.api.Test;

class WorldChangeTest
{
    @Test
    void joiningGivesStatsAndTheDefaultSidebar() throws Exception
    {
        Host host = new Host();
        assertNull(PClass.playerStats.get(host.player.getUniqueId()).dragonBattle);
        assertEquals(Arrays.asList("§e§lSKYBLOCK", "§7Purse: §60"), ((CraftScoreboard) host.player.getScoreboard()).sidebar());
    }

    @Test
    void aDragonWorldTiesThePlayerToItsBattleAndThePetFollows() throws Exception
    {
        Host host = new Host();
        // The Animation made for this world is the battle that any player entering it is tied to,
        // as Alex shows at the end.
        CraftWorld end = host.server.createWorld("dragon_end");
        Animation battle = new Animation(end);
        PlayerPet pet = PlayerPet.get(host.player.getUniqueId());
        pet.spawn(host.player);
        host.player.teleport(new Location(end, 5, 70, 5));
        assertEquals(battle, PClass.playerStats.get(host.player.getUniqueId()).dragonBattle);
        assertEquals(Arrays.asList("§e§lSKYBLOCK", "§5Dragon Battle", "§7World: §adragon_end"), ((CraftScoreboard) host.player.getScoreboard()).sidebar());
        assertEquals(host.player.getLocation(), pet.getFirstArmorStand().getLocation());
        assertEquals(host.player.getLocation(), pet.getSecondArmorStand().getLocation());
        // The 1,500 deposited during the battle shows up formatted with a comma once the player
        // returns to world, so the purse sidebar is rebuilt on return.
        host.server.getEconomy().depositPlayer(host.player, 1500);
        host.player.teleport(host.server.getWorld("world").getSpawnLocation());
        assertEquals(Arrays.asList("§e§lSKYBLOCK", "§7Purse: §61,500"), ((CraftScoreboard) host.player.getScoreboard()).sidebar());
        assertEquals(host.player.getLocation(), pet.getFirstArmorStand().getLocation());

        // Alex joins after the battle was made and is tied to the same Animation on entering its
        // world.
        CraftPlayer alex = host.server.join("Alex", UUID.randomUUID());
        alex.teleport(new Location(end, 0, 70, 0));
        assertEquals(battle, PClass.playerStats.get(alex.getUniqueId()).dragonBattle);
    }
}

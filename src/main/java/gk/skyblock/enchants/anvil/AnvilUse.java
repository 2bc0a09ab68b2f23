package gk.skyblock.enchants.anvil;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;

public class AnvilUse
{
    /**
     * Leaves a dropped item seen by the given player alone: every other online player's client is told to forget it.
     */
    public static void toggleItemVisibility(Item item, Player player)
    {
        for (Player other : Bukkit.getOnlinePlayers())
        {
            if (!other.equals(player))
            {
                ((CraftPlayer) other).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(item.getEntityId()));
            }
        }
    }
}

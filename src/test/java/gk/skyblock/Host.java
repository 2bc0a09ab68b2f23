package gk.skyblock;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;

import standin.Play;

/**
 * The stand-in server with the plugin loaded from plugin.yml and enabled, and the fixed account joined.
 */
class Host
{
    final CraftServer server;
    final CraftPlayer player;

    Host() throws Exception
    {
        server = new CraftServer(Files.createTempDirectory("plugins").toFile());
        server.loadPlugin();
        player = server.join("Steve", UUID.fromString("00000000-0000-4000-8000-000000000001"));
    }

    /**
     * An item as /give makes it: name, lore and NBT as key and value pairs.
     */
    static ItemStack item(Material type, String name, List<String> lore, Object... nbt)
    {
        return Play.give(type, name, lore, nbt);
    }

    List<String> heldLore()
    {
        return player.getItemInHand().getItemMeta().getLore();
    }

    String lastMessage()
    {
        return player.getMessages().get(player.getMessages().size() - 1);
    }
}

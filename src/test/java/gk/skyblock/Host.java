package gk.skyblock;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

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
        ItemStack is = new ItemStack(type);
        ItemMeta meta = is.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        is.setItemMeta(meta);
        net.minecraft.server.v1_8_R3.ItemStack nms = CraftItemStack.asNMSCopy(is);
        NBTTagCompound tag = new NBTTagCompound();
        for (int i = 0; i < nbt.length; i += 2)
        {
            if (nbt[i + 1] instanceof String)
            {
                tag.setString((String) nbt[i], (String) nbt[i + 1]);
            }
            else if (nbt[i + 1] instanceof Integer)
            {
                tag.setInt((String) nbt[i], (Integer) nbt[i + 1]);
            }
            else
            {
                tag.setDouble((String) nbt[i], (Double) nbt[i + 1]);
            }
        }
        nms.setTag(tag);
        return CraftItemStack.asBukkitCopy(nms);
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

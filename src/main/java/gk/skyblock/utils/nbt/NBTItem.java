package gk.skyblock.utils.nbt;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

/**
 * Reads and writes an item's custom NBT through the server's own item form. The changes are made on a copy;
 * getItem() hands back the stack that carries them. A missing key reads as "", 0 and 0.0.
 */
public class NBTItem
{
    net.minecraft.server.v1_8_R3.ItemStack nmsItem;
    NBTTagCompound tag;

    public NBTItem(ItemStack is)
    {
        nmsItem = CraftItemStack.asNMSCopy(is);
        tag = nmsItem != null && nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
    }

    public String getString(String key)
    {
        return tag.getString(key);
    }

    public int getInteger(String key)
    {
        return tag.getInt(key);
    }

    public double getDouble(String key)
    {
        return tag.getDouble(key);
    }

    public void setString(String key, String value)
    {
        tag.setString(key, value);
    }

    public void setInteger(String key, int value)
    {
        tag.setInt(key, value);
    }

    public void setDouble(String key, double value)
    {
        tag.setDouble(key, value);
    }

    public boolean hasKey(String key)
    {
        return tag.hasKey(key);
    }

    public Set<String> getKeys()
    {
        return new HashSet<>(tag.c());
    }

    public ItemStack getItem()
    {
        nmsItem.setTag(tag);
        return CraftItemStack.asBukkitCopy(nmsItem);
    }
}

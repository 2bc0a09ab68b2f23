package gk.skyblock.utils;

import gk.skyblock.utils.nbt.NBTItem;

import org.bukkit.inventory.ItemStack;

/**
 * Static NBT access by key. The setter returns the changed stack, which callers must keep.
 */
public class NBTUtils
{
    public static double getDouble(ItemStack is, String key)
    {
        return new NBTItem(is).getDouble(key);
    }

    public static ItemStack setDouble(ItemStack is, String key, double value)
    {
        NBTItem nbtItem = new NBTItem(is);
        nbtItem.setDouble(key, value);
        return nbtItem.getItem();
    }

    /**
     * Null when the key is absent; "" when it holds a number.
     */
    public static String getString(ItemStack is, String key)
    {
        NBTItem nbtItem = new NBTItem(is);
        return nbtItem.hasKey(key) ? nbtItem.getString(key) : null;
    }
}

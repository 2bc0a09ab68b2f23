package gk.skyblock.utils;

import gk.skyblock.utils.nbt.NBTItem;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * String NBT on the very stack it was given, as that stack is at each call: setString writes the tag into the
 * stack's current meta, so meta set on it in between stays.
 */
public class ItemStackUtil
{
    ItemStack is;

    public ItemStackUtil(ItemStack is)
    {
        this.is = is;
    }

    /**
     * Also gives the stack that display name.
     */
    public ItemStackUtil(ItemStack is, String name)
    {
        this(is);
        ItemMeta meta = is.getItemMeta();
        meta.setDisplayName(name);
        is.setItemMeta(meta);
    }

    public boolean hasString(String key)
    {
        return new NBTItem(is).hasKey(key);
    }

    public String getString(String key)
    {
        return new NBTItem(is).getString(key);
    }

    public void setString(String key, String value)
    {
        NBTItem nbtItem = new NBTItem(is);
        nbtItem.setString(key, value);
        is.setItemMeta(nbtItem.getItem().getItemMeta());
    }

    public ItemStack getItem()
    {
        return is;
    }
}

/*
 * Stores item stat bonuses as NBT doubles through NBTUtils. Each stat's key is "reforge" followed
 * by the stat name with underscores and spaces removed. add and subtract read the current value
 * and write back the sum or difference. getAttributes collects every stat whose key is present.
 */
package gk.skyblock.utils;

import gk.skyblock.utils.enums.SkyblockStats;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

public class StatsUtils
{
    public static double getAttribute(ItemStack is, SkyblockStats att)
    {
        return NBTUtils.getDouble(is, "reforge" + att.getName().replace("_", "").replace(" ", ""));

    }

    /**
     * Returns what NBTUtils.setDouble returns, so callers keep the returned stack.
     */
    public static ItemStack setAttribute(ItemStack is, SkyblockStats att, double value)
    {
        return NBTUtils.setDouble(is, "reforge" + att.getName().replace("_", "").replace(" ", ""), value);
    }

    public static ItemStack addAttribute(ItemStack is, SkyblockStats att, double value)
    {
        // Read then write, e.g. a stored 10 plus a value of 5 stores 15.
        return NBTUtils.setDouble(is, "reforge" + att.getName().replace("_", "").replace(" ", ""), getAttribute(is, att) + value);
    }

    public static ItemStack subtractAttribute(ItemStack is, SkyblockStats att, double value)
    {
        return NBTUtils.setDouble(is, "reforge" + att.getName().replace("_", "").replace(" ", ""), getAttribute(is, att) - value);
    }

    public static HashMap<SkyblockStats, Double> getAttributes(ItemStack is)
    {
        HashMap<SkyblockStats, Double> list = new HashMap<>();
        for (SkyblockStats att : SkyblockStats.values())
        {
            // Presence is tested by reading the key as a string, so only stats with a stored entry
            // appear in the map; the value itself is then read as a double.
            if (NBTUtils.getString(is, "reforge" + att.getName().replace("_", "").replace(" ", "")) != null)
            {
                list.put(att, NBTUtils.getDouble(is, "reforge" + att.getName().replace("_", "").replace(" ", "")));
            }
        }

        return list;
    }
}

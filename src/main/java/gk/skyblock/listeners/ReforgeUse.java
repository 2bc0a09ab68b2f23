package gk.skyblock.listeners;

import gk.skyblock.utils.StatsUtils;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReforgeUse
{
    /**
     * Puts a reforge on the item: its stats replace the earlier reforge's, the stat lines are rebuilt from each stat's
     * base ("base" NBT) plus reforge value, the other lore lines stay in order, the name gets the reforge before it
     * and, with bonus, the bonus lore goes at the end. Called with "" as the reforge, it only rebuilds the stats.
     */
    public static ItemStack changeReforgeLore(ItemStack is, ItemMeta meta, Rarity rarity, String reforge, String name, List<String> lore, HashMap<SkyblockStats, Double> stats, boolean bonus, List<String> bonusLore, String bonusLoreName)
    {
        NBTItem nbtItem = new NBTItem(is);
        ArrayList<String> newLore = new ArrayList<>();
        for (SkyblockStats stat : SkyblockStats.values())
        {
            double base = nbtItem.getDouble("base" + key(stat));
            double added = added(stats, stat);
            if (base + added != 0)
            {
                // A ReforgeType is either a colour code or a suffix such as "%".
                String type = stat.getReforgeType().getString();
                String colour = type.startsWith("§") ? type : "§a";
                String suffix = type.startsWith("§") ? "" : type;
                String line = "§7" + stat.getName() + ": " + colour + signed(base + added) + suffix;
                if (added != 0)
                {
                    line += " §9(" + signed(added) + suffix + ")";
                }
                newLore.add(line);
            }
        }
        int statLines = newLore.size();
        for (String line : lore == null ? new ArrayList<String>() : lore)
        {
            if (!isStatLine(line))
            {
                newLore.add(line);
            }
        }
        // The enchant lore is written after the 11-space marker line, so lore without one gets it after the stats.
        if (!newLore.contains("           "))
        {
            newLore.add(statLines, "           ");
        }
        if (bonus)
        {
            newLore.add("");
            newLore.add(bonusLoreName);
            newLore.addAll(bonusLore);
        }
        meta.setLore(newLore);
        if (name != null && reforge != null && !reforge.equals(""))
        {
            // The reforge goes after the name's leading colour codes, so the name keeps its colour.
            int start = 0;
            while (name.startsWith("§", start) && start + 1 < name.length())
            {
                start += 2;
            }
            name = name.substring(0, start) + reforge + " " + name.substring(start);
        }
        meta.setDisplayName(name);
        is.setItemMeta(meta);
        for (SkyblockStats stat : SkyblockStats.values())
        {
            is = StatsUtils.setAttribute(is, stat, added(stats, stat));
        }
        return is;
    }

    /**
     * The reforge's value of the stat; 0 where the reforge has none.
     */
    static double added(HashMap<SkyblockStats, Double> stats, SkyblockStats stat)
    {
        return stats != null && stats.get(stat) != null ? stats.get(stat) : 0;
    }

    static String key(SkyblockStats stat)
    {
        return stat.getName().replace("_", "").replace(" ", "");
    }

    static String signed(double value)
    {
        String number = value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
        return value < 0 ? number : "+" + number;
    }

    static boolean isStatLine(String line)
    {
        for (SkyblockStats stat : SkyblockStats.values())
        {
            if (line.startsWith("§7" + stat.getName() + ": "))
            {
                return true;
            }
        }
        return false;
    }
}

/*
 * Loads one reforge stone's settings from Files.reforgeStoneConfig under the path "stones.<id>".
 * The constructor calls init, so every field is filled as soon as the object exists. Per-rarity
 * costs and stat bonuses go into costMap and rarityMap. The optional ability, rarity and bonus
 * lore settings go into the remaining fields.
 */
package gk.skyblock.utils;

import gk.skyblock.Files;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;

public class ReforgeStone
{
    /**
     * Holds only rarities that have a stats section in the config, so get returns null for any
     * other rarity; costMap has the same keys.
     */
    public HashMap<Rarity, HashMap<SkyblockStats, Double>> rarityMap = new HashMap<>();
    public HashMap<Rarity, Integer> costMap = new HashMap<>();
    public String bonusLoreName = "";
    /**
     * Stays null unless the config has a bonus.lore entry.
     */
    public List<String> bonusLore = null;
    String name;
    int id;
    String applyAbility = "";
    String applyRarity = "";

    public ReforgeStone(String name, int id)
    {
        this.name = name;
        this.id = id;
        init();
    }

    public void init()
    {
        for (Rarity r : Rarity.values())
        {
            // Rarity section keys are the lowercased rarity name, e.g.
            // "stones.<id>.stats.<rarity>".
            if (Files.reforgeStoneConfig.get("stones." + id + ".stats." + r.getName().toLowerCase()) != null)
            {
                costMap.put(r, Files.reforgeStoneConfig.getInt("stones." + id + ".stats." + r.getName().toLowerCase() + ".Cost"));
                HashMap<SkyblockStats, Double> map = new HashMap<>();
                for (SkyblockStats sbS : SkyblockStats.values())
                {
                    // Config keys use the stat name with spaces removed; for the two max stats the
                    // text "Max" is stripped as well, so a name of the form "Max X" is looked up
                    // as "X".
                    String name = sbS.getName().replace(" ", "");
                    if (sbS.equals(SkyblockStats.MAX_HEALTH) || sbS.equals(SkyblockStats.MAX_MANA))
                    {
                        name = name.replace("Max", "");
                    }
                    if (Files.reforgeStoneConfig.get("stones." + id + ".stats." + r.getName().toLowerCase() + "." + name) != null)
                    {

                        // Read with getInt and widened to double, and only stats present in the
                        // config get an entry.
                        map.put(sbS, (double) Files.reforgeStoneConfig.getInt("stones." + id + ".stats." + r.getName().toLowerCase() + "." + name));
                    }
                }
                rarityMap.put(r, map);
            }
        }
        if (Files.reforgeStoneConfig.get("stones." + id + ".applyAbility") != null)
        {
            applyAbility = Files.reforgeStoneConfig.getString("stones." + id + ".applyAbility");
        }
        if (Files.reforgeStoneConfig.get("stones." + id + ".applyRarity") != null)
        {
            applyRarity = Files.reforgeStoneConfig.getString("stones." + id + ".applyRarity");
        }
        // Colour codes written with '&' are turned into section-sign codes. Having lore also sets
        // a default title of "§9<name> Bonus".
        if (Files.reforgeStoneConfig.get("stones." + id + ".bonus.lore") != null)
        {
            bonusLore = new ArrayList<>();
            for (String s : Files.reforgeStoneConfig.getStringList("stones." + id + ".bonus.lore"))
            {
                bonusLore.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            bonusLoreName = "§9" + this.name + " Bonus";
        }
        // Checked after the lore block so that a configured bonus.name replaces the default title.
        if (Files.reforgeStoneConfig.get("stones." + id + ".bonus.name") != null)
        {
            bonusLoreName = ChatColor.translateAlternateColorCodes('&', Files.reforgeStoneConfig.getString("stones." + id + ".bonus.name"));
        }
    }

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    public String getApplyAbility()
    {
        return applyAbility;
    }

    public List<String> getBonusLore()
    {
        return bonusLore;
    }

    public String getBonusLoreName()
    {
        return bonusLoreName;
    }

    public String getApplyRarity()
    {
        return applyRarity;
    }
}

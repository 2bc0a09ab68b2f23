/*
 * Bundles an ItemStack with its rarity, item type, dungeon flag and gear score. build writes a
 * rarity footer into the stack's lore and returns that same stack.
 */
package gk.skyblock.utils;

import gk.skyblock.utils.enums.ItemType;
import gk.skyblock.utils.enums.Rarity;

import java.util.ArrayList;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SkyblockItem
{
    ItemStack is;
    boolean dungeonItem;
    Rarity r;
    ItemType iT;
    int gearScore;

    public SkyblockItem(ItemStack is, boolean dungeonItem, Rarity r, ItemType iT, int gearScore)
    {
        this.is = is;
        this.dungeonItem = dungeonItem;
        this.r = r;
        this.iT = iT;
        this.gearScore = gearScore;
    }



    public ItemStack getItem()
    {
        return is;
    }

    /**
     * Changes the wrapped stack in place. Each call appends another blank line and footer, and for
     * dungeon items another gear-score line.
     */
    public ItemStack build()
    {
        ItemMeta iM = is.getItemMeta();
        // The lore is copied into a fresh list so it can be extended even when the item has no
        // lore yet.
        ArrayList<String> lore = iM.getLore() == null ? new ArrayList<>() : new ArrayList<>(iM.getLore());
        // The blank line separates the existing lore from the rarity footer.
        lore.add("");
        String dungeon = "";
        if (dungeonItem)
        {
            dungeon = "DUNGEON ";
        }
        // The parts are joined by single spaces, e.g. prefix + "DUNGEON " + rarity name + " " +
        // type name.
        lore.add(r.getPrefix() + dungeon + r.getName() + " " + iT.name().toUpperCase());
        if(dungeonItem) {
            // The gear score is inserted above the first lore line.
            lore.add(0, "§dGear Score: " + gearScore);
        }
        iM.setLore(lore);
        is.setItemMeta(iM);
        return is;
    }

}

package gk.skyblock.customitems;

import gk.skyblock.Files;
import gk.skyblock.utils.ReforgeStone;

import java.util.HashMap;

public class ReforgeStones
{
    /**
     * Each stone of the stones file by its id, the "reforgeId" NBT of a stone item.
     */
    public static HashMap<Integer, ReforgeStone> stoneMap = new HashMap<>();

    public static void load()
    {
        stoneMap.clear();
        for (String id : Files.reforgeStoneConfig.getConfigurationSection("stones").getKeys(false))
        {
            stoneMap.put(Integer.parseInt(id), new ReforgeStone(Files.reforgeStoneConfig.getString("stones." + id + ".name"), Integer.parseInt(id)));
        }
    }
}

/*
 * Adds an integer to the "baseSpeed" NBT double of the held item and rebuilds its lore through
 * ReforgeUse.changeReforgeLore. The lore is rebuilt from the item's current name, lore and
 * StatsUtils attributes, with no rarity and no reforge name. The updated copy replaces the held
 * item, and the configured confirmation echoes the argument as typed.
 */
package gk.skyblock.commands;

import com.cryptomorin.xseries.XMaterial;

import gk.skyblock.Files;
import gk.skyblock.listeners.ReforgeUse;
import gk.skyblock.utils.StatsUtils;
import gk.skyblock.utils.nbt.NBTItem;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AddSpeedCMD implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(sender instanceof Player){
            Player p = (Player)sender;
            if(args.length==1){
                ItemStack is = p.getItemInHand();
                int added = 0;
                try{
                    // Negative numbers parse too, so the same command lowers the speed. For
                    // example, "-5" on an item with baseSpeed 10 leaves 5.
                    added = Integer.parseInt(args[0]);
                } catch (Exception ex){
                    p.sendMessage(ChatColor.RED+args[0]+" is not a number!");
                    return true;
                }
                // An empty hand gets the usage text instead of an edit.
                if(p.getItemInHand().getType()==XMaterial.AIR.parseMaterial()||p.getItemInHand()==null){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("commands.speed.usage")));
                    return true;
                }
                NBTItem nbtItem = new NBTItem(is);
                // The amount is added to the stored value, not written over it, so repeated calls
                // accumulate.
                nbtItem.setDouble("baseSpeed", nbtItem.getDouble("baseSpeed")+added);
                is = nbtItem.getItem();
                is = ReforgeUse.changeReforgeLore(is, is.getItemMeta(), null, "", is.getItemMeta().getDisplayName(), is.getItemMeta().getLore(), StatsUtils.getAttributes(is), false, null, "");
                p.setItemInHand(is);
                // The message shows the raw argument, for example "+5" or "-5" as typed, not the
                // resulting total.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("commands.speed.speed").replace("[speed]", args[0])));
                return true;
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("commands.speed.usage")));
                return true;
            }
        }
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_player")));
        return false;
    }
}

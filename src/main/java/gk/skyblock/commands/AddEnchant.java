/*
 * Adds a named enchant at a given level to the item in the player's hand and puts the rebuilt item
 * back. For enchanted books, the enchants already stored in the book are collected first, so the
 * new one is applied together with them through Enchanting.applyEnchant. One fixed account also
 * gets two debug subcommands, "check" and "checkkeys", that print the held item's NBT data.
 * Senders that are not players only get the configured no_player message.
 */
package gk.skyblock.commands;

import com.cryptomorin.xseries.XEnchantment;
import com.cryptomorin.xseries.XMaterial;

import gk.skyblock.Files;
import gk.skyblock.enchants.Enchanting;
import gk.skyblock.utils.enums.Enchants;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

public class AddEnchant implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(sender instanceof Player){
            Player p = (Player)sender;
            // debug subcommands, only available to one fixed account
            if(args.length > 0 && Objects.equals(p.getUniqueId(), UUID.fromString("00000000-0000-4000-8000-000000000001"))){
                if(args[0].equals("check")){
                    // The item's "Enchants" NBT string is split on commas, so each list entry is
                    // one "name level" text.
                    ArrayList<String> enchs = new ArrayList<>(Arrays.asList(new NBTItem(p.getItemInHand()).getString("Enchants").split(",")));
                    // With "check order", entries are sorted alphabetically, and then each entry
                    // whose first word is an ultimate enchant is moved to index 0. For example,
                    // sorted [Alpha I, Beta I] with Beta ultimate becomes [Beta I, Alpha I].
                    if(args.length == 2 && args[1].equals("order")) {
                        Collections.sort(enchs);
                        for (int i = 0; i < enchs.size(); i++) {
                            try {
                                if (Enchanting.ultimateEnchants.contains(enchs.get(i).split(" ")[0])) {
                                    String enc = enchs.get(i);
                                    enchs.remove(i);
                                    enchs.add(0, enc);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    p.sendMessage(String.valueOf(enchs));
                    return true;
                }
                if(args[0].equals("checkkeys")){
                    // For each NBT key, the value is printed three times: read as a string, as an
                    // integer and as a double.
                    for(String key : new NBTItem(p.getItemInHand()).getKeys()){
                        p.sendMessage(key + ", "+new NBTItem(p.getItemInHand()).getString(key)+", "+new NBTItem(p.getItemInHand()).getInteger(key)+", "+new NBTItem(p.getItemInHand()).getDouble(key));
                    }
                    return true;
                }
            }
            // The normal form takes exactly two arguments, an enchant name and a level. Any other
            // count gets the configured usage text.
            if(args.length==2){
                int level = 0;
                try{
                    level = Integer.parseInt(args[1]);
                } catch (NumberFormatException ex){
                    // A level that does not parse as an integer stops the command with the
                    // configured error text.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("numberformatexception")));
                    return true;
                }
                String enchantName = "";
                boolean found = false;
                // Matching ignores case and spaces. A name such as "Fire Aspect" is matched by
                // "fireaspect" and stored as "FireAspect", because enchantName keeps the enum's
                // capitals without spaces.
                for(Enchants e : Enchants.values()){
                    if(args[0].equalsIgnoreCase(e.getName().replace(" ", ""))){
                        found = true;
                        enchantName = e.getName().replace(" ", "");
                        break;
                    }
                }
                if(!found){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c"+args[0]+" is not a valid enchant"));
                    // Returning false makes Bukkit also show the command's registered usage.
                    return false;
                }
                // A level of zero or below changes nothing, but the command still reports success.
                if(p.getItemInHand()!=null&&level>0){
                    ItemStack is = p.getItemInHand();
                    ArrayList<String> enchs = new ArrayList<>();
                    // Only enchanted books contribute existing enchants. Each supported enchant in
                    // the book's stored enchants is added as its name plus the level from
                    // translateEnchLevel.
                    if(is.getType()==XMaterial.ENCHANTED_BOOK.parseMaterial()) {
                        for (XEnchantment ench : XEnchantment.values()) {
                            if (ench.isSupported()&&((EnchantmentStorageMeta) is.getItemMeta()).getStoredEnchants().containsKey(ench.parseEnchantment())) {
                                enchs.add(ench.parseEnchantment().getName() + " " +
                                        Enchanting.translateEnchLevel(((EnchantmentStorageMeta) is.getItemMeta()).getStoredEnchants().get(ench.parseEnchantment())));
                            }
                        }
                    }
                    // The requested enchant is appended last, after any enchants carried over from
                    // a book.
                    enchs.add(enchantName+" "+Enchanting.translateEnchLevel(level));
                    is = Enchanting.applyEnchant(is, new ArrayList<>(enchs));
                    p.setItemInHand(is);
                }
                return true;
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("commands.addench.usage")));
                return true;
            }
        }
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_player")));
        return false;
    }
}

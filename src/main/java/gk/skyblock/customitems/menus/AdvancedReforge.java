/*
 * Builds the advanced reforge menu and opens it for a player who runs the command. Any other
 * sender gets the configured no_player message. The menu's item stacks are built once, when the
 * class loads, and the public ones can be reached from other classes.
 */
package gk.skyblock.customitems.menus;

import com.cryptomorin.xseries.XMaterial;

import gk.skyblock.Files;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The "Reforge Item (Advanced)" menu, opened by /advancedreforge: the item goes in 29 and the stone in 33, slot 13
 * shows the barrier or the preview, 22 is the anvil button and 49 closes. AdvancedReforgeUse handles its clicks.
 */
public class AdvancedReforge implements CommandExecutor
{
    /**
     * named edits the meta of the stack it is given and returns that same stack, so each constant
     * is the parsed stack with its name and lore set.
     */
    public static ItemStack barrierItem = named(XMaterial.BARRIER.parseItem(), "§cReforge Item", "§7Place an item and a reforge", "§7stone to reforge the item.");
    public static ItemStack anvilItem = named(XMaterial.ANVIL.parseItem(), "§eReforge Item", "§7Place a target item in the left", "§7slot and a reforge stone in the", "§7right slot.");
    public static ItemStack itemPane = named(XMaterial.RED_STAINED_GLASS_PANE.parseItem(), "§6Item to Reforge", "§7The item you want to reforge", "§7should be placed in the slot below.");
    public static ItemStack stonePane = named(XMaterial.RED_STAINED_GLASS_PANE.parseItem(), "§6Reforge Stone", "§7The reforge stone you want to", "§7apply should be placed below.");
    /**
     * A single space as the name, so the filler panes show no readable name.
     */
    static ItemStack glass = named(XMaterial.BLACK_STAINED_GLASS_PANE.parseItem(), " ");
    static ItemStack closeItem = named(XMaterial.BARRIER.parseItem(), "§cClose");

    /**
     * With no lore arguments, the lore is set to an empty list.
     */
    static ItemStack named(ItemStack is, String name, String... lore)
    {
        ItemMeta meta = is.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore));
        is.setItemMeta(meta);
        return is;
    }

    public static Inventory create()
    {
        // 54 slots make six rows of nine, so slot 49 is the middle of the bottom row (49 = 5 × 9 +
        // 4).
        Inventory inv = Bukkit.createInventory(null, 54, "Reforge Item (Advanced)");
        for (int i = 0; i < 54; i++)
        {
            // Glass fills every slot first, and the setItem calls below overwrite the slots that
            // differ.
            inv.setItem(i, glass);
        }
        // Slots 11, 12 and 20 sit above and beside item slot 29: 20 is directly above it and 11 is
        // directly above 20.
        for (int i : new int[] {11, 12, 20})
        {
            inv.setItem(i, itemPane);
        }
        for (int i : new int[] {14, 15, 24})
        {
            inv.setItem(i, stonePane);
        }
        inv.setItem(13, barrierItem);
        inv.setItem(22, anvilItem);
        // Null empties the glass placed in slots 29 and 33, so the player can put the item and the
        // stone there.
        inv.setItem(29, null);
        inv.setItem(33, null);
        inv.setItem(49, closeItem);
        return inv;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (sender instanceof Player)
        {
            ((Player) sender).openInventory(create());
            // Both branches return true, so Bukkit never shows the command's usage text.
            return true;
        }
        // Turns the '&' colour codes of the configured message into '§' codes.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_player")));
        return true;
    }
}

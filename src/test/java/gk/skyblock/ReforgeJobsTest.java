/*
 * Drives the skyblock reforge code through the Host harness and checks what a player would see.
 * Each test gets a fresh Host from start, types commands as its player, clicks raw slots of the
 * open view and advances server ticks, then reads lore, NBT, balances and dropped entities. sword
 * and stone build NBT-tagged items, place moves them into the reforge menu by clicks, and green
 * reads the menu's two indicator panes. The refusal test closes the menu after each place call, so
 * each check starts from a newly opened menu, while the last three tests call StatsUtils,
 * ReforgeStones and SkyblockItem directly without any menu.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.skyblock.customitems.ReforgeStones;
import gk.skyblock.utils.SkyblockItem;
import gk.skyblock.utils.StatsUtils;
import gk.skyblock.utils.enums.ItemType;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.SkyblockStats;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReforgeJobsTest
{
    /**
     * Replaced by start before every test; the tests reach the player, the server and its economy
     * through it.
     */
    Host host;

    @BeforeEach
    void start() throws Exception
    {
        host = new Host();
    }

    @Test
    void addSpeedAddsToTheBaseSpeedShownInTheLore()
    {
        // The boots carry baseSpeed 10 and no lore, so the first lore line is derived from that
        // value: 10 + 5 shows +15, then 15 - 2 shows +13, so a negative amount subtracts and each
        // call builds on the last total.
        host.player.setItemInHand(Host.item(Material.DIAMOND_BOOTS, "§5Boots", null, "baseSpeed", 10.0));
        host.player.performCommand("addspeed 5");
        assertEquals("§aAdded §e5 §aspeed to your item.", host.lastMessage());
        assertEquals("§7Speed: §a+15", host.heldLore().get(0));
        host.player.performCommand("addspeed -2");
        assertEquals("§7Speed: §a+13", host.heldLore().get(0));
        // Rewriting the lore must leave the display name as it was.
        assertEquals("§5Boots", host.player.getItemInHand().getItemMeta().getDisplayName());
        // A non-numeric amount is reported back by its text instead of touching the item.
        host.player.performCommand("addspeed fast");
        assertEquals("§cfast is not a number!", host.lastMessage());
        // With an empty hand the command answers with the usage text instead of an error.
        host.player.setItemInHand(null);
        host.player.performCommand("addspeed 5");
        assertEquals("§cHold an item. Usage: /addspeed <amount>", host.lastMessage());
    }

    /**
     * Every sword starts with rarity and baseDamage 100.0 and then takes any extra pairs:
     * Arrays.copyOf pads the four fixed entries with nulls up to 4 + nbt.length, and arraycopy
     * fills those slots, so sword("LEGENDARY", "ability", "Arcane Blast") hands Host.item rarity,
     * LEGENDARY, baseDamage, 100.0, ability, Arcane Blast.
     */
    static ItemStack sword(String rarity, Object... nbt)
    {
        Object[] all = Arrays.copyOf(new Object[] {"rarity", rarity, "baseDamage", 100.0}, 4 + nbt.length);
        System.arraycopy(nbt, 0, all, 4, nbt.length);
        return Host.item(Material.DIAMOND_SWORD, "§6Blade", Arrays.asList("§7Damage: §c+100", "", "§6§lLEGENDARY SWORD"), all);
    }

    /**
     * The id is the key into ReforgeStones.stoneMap, where the bonus-name test finds Razor at 1
     * and Arcane at 4; type is the item type the stone fits.
     */
    static ItemStack stone(String reforge, String type, int id)
    {
        return Host.item(Material.EMERALD, "§9" + reforge + " Stone", null, "reforge", reforge, "reforgeType", type, "reforgeId", id);
    }

    /**
     * Opens the menu and places the item in 29 and the stone in 33 from the player's inventory, as a player clicks.
     */
    Inventory place(ItemStack item, ItemStack stone)
    {
        host.player.performCommand("advancedreforge");
        host.player.getInventory().setItem(9, item);
        host.player.getInventory().setItem(10, stone);
        // Raw slots past the menu's own reach the player's inventory: 54 is inventory slot 9, 55
        // is slot 10, and later 56, 57 and 67 are slots 11, 12 and 22, so each pair of clicks
        // lifts an input onto the cursor and drops it into the menu.
        host.player.click(54, ClickType.LEFT);
        host.player.click(29, ClickType.LEFT);
        host.player.click(55, ClickType.LEFT);
        host.player.click(33, ClickType.LEFT);
        // Three ticks let tasks scheduled by the menu's click handling run before the top
        // inventory is read.
        host.server.tick(3);
        return host.player.getOpenInventory().getTopInventory();
    }

    /**
     * True only when both panes at 11 and 14 have damage value 13, which the tests take as the
     * stone being accepted for the item.
     */
    static boolean green(Inventory menu)
    {
        return menu.getItem(11).getDurability() == 13 && menu.getItem(14).getDurability() == 13;
    }

    @Test
    void aFittingStoneIsPreviewedPaidForAndTaken()
    {
        // 50,000 covers the 20,000 that stoneMap lists for stone 1 on a LEGENDARY item, leaving
        // 30,000 after one reforge.
        host.server.getEconomy().depositPlayer(host.player, 50000);
        ItemStack stones = stone("Razor", "Sword", 1);
        // Two stones, so one must still be in slot 33 after paying.
        stones.setAmount(2);
        Inventory menu = place(sword("LEGENDARY"), stones);
        assertTrue(green(menu));
        // The preview raises the base damage from 100 to 112 with the added 12 in brackets, adds
        // two new stat lines, then a padding line, the sword's own blank and rarity lines, a blank
        // line and the Razor bonus text; the name gains the Razor prefix.
        ItemStack preview = menu.getItem(13);
        assertEquals("§6Razor Blade", preview.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("§7Damage: §c+112 §9(+12)", "§7Strength: §c+10 §9(+10)", "§7Crit Damage: §a+10% §9(+10%)", "           ", "", "§6§lLEGENDARY SWORD", "", "§9Razor Bonus", "§7Hits on bleeding mobs deal", "§a+5% §7more damage."), preview.getItemMeta().getLore());
        assertTrue(menu.getItem(22).getItemMeta().getLore().contains("§620,000 Coins"));
        // Clicking menu slot 0 leaves nothing on the cursor.
        host.player.click(0, ClickType.LEFT);
        assertNull(host.player.getOpenInventory().getCursor());
        // Raw 67 is the player's own slot 22, not the menu's pay slot 22, so lifting the dirt and
        // putting it back must leave the 50,000 untouched.
        host.player.getInventory().setItem(22, new ItemStack(Material.DIRT));
        host.player.click(67, ClickType.LEFT);
        host.player.click(67, ClickType.LEFT);
        host.server.tick(3);
        assertEquals(50000, host.server.getEconomy().getBalance(host.player));
        // Menu slot 22, whose lore names the 20,000 price, pays: 50,000 - 20,000 = 30,000, the
        // item leaves 29 and one of the two stones is spent.
        host.player.click(22, ClickType.LEFT);
        host.server.tick(3);
        assertEquals(30000, host.server.getEconomy().getBalance(host.player));
        assertNull(menu.getItem(29));
        assertEquals(1, menu.getItem(33).getAmount());
        // Another item is placed beside the last stone before the paid result is taken, which is
        // then put back; the stone is taken out and the menu closed.
        host.player.getInventory().setItem(11, sword("LEGENDARY"));
        host.player.click(56, ClickType.LEFT);
        host.player.click(29, ClickType.LEFT);
        host.server.tick(3);
        host.player.click(13, ClickType.LEFT);
        // The paid result lifted from 13 holds the 12 damage the reforge added on top of its base.
        assertEquals(12, StatsUtils.getAttribute(host.player.getOpenInventory().getCursor(), SkyblockStats.DAMAGE));
        host.player.click(13, ClickType.LEFT);
        host.player.click(33, ClickType.LEFT);
        host.player.click(57, ClickType.LEFT);
        host.server.tick(3);
        host.player.closeInventory();
        // Closing hands the menu's contents back: the new, unreforged sword from 29 keeps its
        // §6Blade name in slot 0, and the result put back on 13 lands in slot 1 with its 12
        // damage.
        assertEquals("§6Blade", host.player.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals(12, StatsUtils.getAttribute(host.player.getInventory().getItem(1), SkyblockStats.DAMAGE));
    }

    @Test
    void stonesOfAnotherTypeAbilityOrRarityAreRefused()
    {
        // A Bow stone is refused on a sword whatever its rarity.
        assertFalse(green(place(sword("LEGENDARY"), stone("Gale", "Bow", 2))));
        host.player.closeInventory();
        // The Arcane stone (id 4) is refused for an item whose ability is anything other than
        // Arcane Blast and accepted for that one.
        assertFalse(green(place(sword("LEGENDARY", "ability", "Other Ability"), stone("Arcane", "Sword", 4))));
        host.player.closeInventory();
        assertTrue(green(place(sword("LEGENDARY", "ability", "Arcane Blast"), stone("Arcane", "Sword", 4))));
        host.player.closeInventory();
        ItemStack rare = Host.item(Material.DIAMOND_CHESTPLATE, "§9Plate", Collections.singletonList("§7Defense: §a+50"), "rarity", "RARE");
        // The same Bulwark armour stone is refused on a RARE chestplate and accepted on an EPIC
        // one, so rarity alone decides between these two.
        assertFalse(green(place(rare, stone("Bulwark", "Armor", 3))));
        host.player.closeInventory();
        ItemStack epic = Host.item(Material.DIAMOND_CHESTPLATE, "§5Plate", Collections.singletonList("§7Defense: §a+50"), "rarity", "EPIC");
        assertTrue(green(place(epic, stone("Bulwark", "Armor", 3))));
    }

    @Test
    void tooFewCoinsPaysNothing()
    {
        Inventory menu = place(sword("LEGENDARY"), stone("Razor", "Sword", 1));
        // No deposit was made, so the balance of 0 is below the 20,000 price: the click must leave
        // the sword in 29 and the balance at 0.
        host.player.click(22, ClickType.LEFT);
        host.server.tick(3);
        assertEquals("§6Blade", menu.getItem(29).getItemMeta().getDisplayName());
        assertEquals(0, host.server.getEconomy().getBalance(host.player));
        // The stone and then the item are taken out before the preview is updated.
        host.player.click(33, ClickType.LEFT);
        host.player.click(57, ClickType.LEFT);
        host.player.click(29, ClickType.LEFT);
        host.server.tick(3);
        // With both inputs gone the preview slot shows a barrier.
        assertEquals(Material.BARRIER, menu.getItem(13).getType());
    }

    @Test
    void closingHandsTheInputsBackOrDropsThemSeenByThePlayerAlone()
    {
        // With free space, closing puts the sword back in slot 0 and the stone, still tagged
        // reforge Razor, in slot 1.
        place(sword("LEGENDARY"), stone("Razor", "Sword", 1));
        host.player.closeInventory();
        assertEquals("§6Blade", host.player.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals("Razor", new NBTItem(host.player.getInventory().getItem(1)).getString("reforge"));

        // A second player joins only to check who can see the drops.
        CraftPlayer alex = host.server.join("Alex", java.util.UUID.randomUUID());
        place(host.player.getInventory().getItem(0), host.player.getInventory().getItem(1));
        // Dirt in all 36 main slots leaves no room, so closing must drop both inputs as exactly
        // two Item entities, seen by the player and hidden from Alex.
        for (int i = 0; i < 36; i++)
        {
            host.player.getInventory().setItem(i, new ItemStack(Material.DIRT));
        }
        host.player.closeInventory();
        int dropped = 0;
        for (Entity entity : host.player.getWorld().getEntities())
        {
            if (entity instanceof org.bukkit.entity.Item)
            {
                dropped++;
                assertTrue(host.player.canSee(entity));
                assertFalse(alex.canSee(entity));
            }
        }
        assertEquals(2, dropped);
    }

    @Test
    void statsUtilsAddsAndSubtractsReforgeStats()
    {
        // 5 added and 2 subtracted leaves 3, and getAttributes reports that single stat as the
        // double 3.0.
        ItemStack is = StatsUtils.addAttribute(new ItemStack(Material.DIAMOND_SWORD), SkyblockStats.STRENGTH, 5);
        is = StatsUtils.subtractAttribute(is, SkyblockStats.STRENGTH, 2);
        assertEquals(3, StatsUtils.getAttribute(is, SkyblockStats.STRENGTH));
        assertEquals(Collections.singletonMap(SkyblockStats.STRENGTH, 3.0), StatsUtils.getAttributes(is));
    }

    @Test
    void aStoneBonusNameReplacesTheDefaultTitle()
    {
        // Stones 1 and 4 carry their own bonus titles, and stone 1's LEGENDARY price is the 20,000
        // charged in the payment test.
        assertEquals("§9Razor Bonus", ReforgeStones.stoneMap.get(1).getBonusLoreName());
        assertEquals("§9Arcane Focus", ReforgeStones.stoneMap.get(4).getBonusLoreName());
        assertEquals(Integer.valueOf(20000), ReforgeStones.stoneMap.get(1).costMap.get(Rarity.LEGENDARY));
    }

    @Test
    void aDungeonItemGetsItsGearScoreAboveTheLoreAndARarityLineInWords()
    {
        ItemStack is = Host.item(Material.DIAMOND_SWORD, "§6Blade", Collections.singletonList("§7Damage: §c+5"));
        // With the dungeon flag and gear score 120, the score line goes above the existing lore
        // and the rarity line reads DUNGEON LEGENDARY SWORD; the non-dungeon item with score 0 and
        // no lore gets only a blank line and the rarity line.
        ItemStack built = new SkyblockItem(is, true, Rarity.LEGENDARY, ItemType.Sword, 120).build();
        assertEquals(Arrays.asList("§dGear Score: 120", "§7Damage: §c+5", "", "§6§lDUNGEON LEGENDARY SWORD"), built.getItemMeta().getLore());
        built = new SkyblockItem(new ItemStack(Material.DIAMOND_SWORD), false, Rarity.LEGENDARY, ItemType.Sword, 0).build();
        assertEquals(Arrays.asList("", "§6§lLEGENDARY SWORD"), built.getItemMeta().getLore());
    }
}

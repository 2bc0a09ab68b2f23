/*
 * Runs the enchant commands and listeners on a fresh server for each test, through Host, and
 * checks the lore, messages, inventory and experience they produce. Most tests hold a sword as the
 * fixed account, run /addenchant and read the held item's lore. Others call Enchanting's static
 * helpers directly. The lore checks rest on two marker lines: eleven spaces open the enchant block
 * and ten spaces close it.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.skyblock.enchants.Enchanting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EnchantJobsTest
{
    Host host;

    @BeforeEach
    void start() throws Exception
    {
        // A new Host for each test, so no item, message or entity carries over from one test to
        // the next.
        host = new Host();
    }

    @Test
    void addEnchantPutsEnchantsAndDescriptionsInTheLore()
    {
        host.player.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        host.player.performCommand("addenchant Telekinesis 1");
        host.player.performCommand("addenchant critical 3");
        List<String> lore = host.heldLore();
        // containsAll ignores order, so only the two markers, the first and last lines, are
        // checked by position.
        assertTrue(lore.containsAll(Arrays.asList("§9Critical III", "§7Critical hits deal §a30% §7more", "§9Telekinesis I", "§7Drops from mobs you kill go")), lore.toString());
        assertEquals("           ", lore.get(0));
        assertEquals("          ", lore.get(lore.size() - 1));
    }

    @Test
    void addEnchantAnswersWrongInput()
    {
        host.player.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        // Three wrong inputs in turn: a level that is not a number, an unknown enchant name and a
        // missing level.
        host.player.performCommand("addenchant critical three");
        assertEquals("§cThe level must be a number.", host.lastMessage());
        host.player.performCommand("addenchant sharpblade 1");
        // Message 0 is the level error, so messages 1 and 2 are the two lines of the unknown-name
        // reply.
        assertEquals(Arrays.asList("§csharpblade is not a valid enchant", "/addenchant <enchant> <level>"), host.player.getMessages().subList(1, 3));
        host.player.performCommand("addenchant critical");
        assertEquals("§cUsage: /addenchant <enchant> <level>", host.lastMessage());
        List<String> console = new ArrayList<>();
        // A sender that is not a player and records each message it is sent.
        host.server.dispatchCommand(new org.bukkit.command.CommandSender()
        {
            public void sendMessage(String message)
            {
                console.add(message);
            }

            public String getName()
            {
                return "CONSOLE";
            }
        }, "addenchant critical 3");
        assertEquals("§cOnly a player can use this command.", console.get(0));
        // None of the failed commands wrote meta onto the held sword.
        assertFalse(host.player.getItemInHand().hasItemMeta());
    }

    @Test
    void checkListsTheEnchantsForTheFixedAccountOnly()
    {
        host.player.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        host.player.performCommand("addenchant Telekinesis 1");
        host.player.performCommand("addenchant critical 3");
        host.player.performCommand("addenchant ultimatewise 2");
        host.player.performCommand("addenchant check");
        // check lists the enchants in the order they were added; "check order" lists these three
        // in the reverse order.
        assertEquals("[Telekinesis I, Critical III, UltimateWise II]", host.lastMessage());
        host.player.performCommand("addenchant check order");
        assertEquals("[UltimateWise II, Critical III, Telekinesis I]", host.lastMessage());
        host.player.performCommand("addenchant checkkeys");
        assertEquals("Enchants, Telekinesis I,Critical III,UltimateWise II, 0, 0.0", host.lastMessage());
        // A second account with another UUID gets only the usage message for check, so check
        // answers the fixed account alone.
        org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer other = host.server.join("Alex", java.util.UUID.randomUUID());
        other.performCommand("addenchant check");
        assertEquals("§cUsage: /addenchant <enchant> <level>", other.getMessages().get(0));
    }

    @Test
    void enchantingTableAppliesTheOfferThroughTheEnchantLore()
    {
        host.player.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        // An enchanting table offer of Sharpness 5 must show up three ways: as the vanilla
        // enchant, in Enchanting.getEnchants and as lore lines.
        host.server.enchant(host.player, Collections.singletonMap(Enchantment.DAMAGE_ALL, 5));
        ItemStack sword = host.player.getItemInHand();
        assertEquals(5, sword.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        assertEquals(Collections.singletonMap("DAMAGE_ALL", 5), Enchanting.getEnchants(sword));
        assertTrue(host.heldLore().containsAll(Arrays.asList("§9Sharpness V", "§7Deals §a25% §7more melee damage.")), host.heldLore().toString());
    }

    @Test
    void anItemWithoutLoreKeepsItsEnchantBlockBetweenTheMarkers()
    {
        host.player.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        Map<Enchantment, Integer> offer = new LinkedHashMap<>();
        for (Enchantment ench : new Enchantment[] {Enchantment.DAMAGE_ALL, Enchantment.FIRE_ASPECT, Enchantment.KNOCKBACK, Enchantment.LOOT_BONUS_MOBS, Enchantment.DURABILITY})
        {
            offer.put(ench, 1);
        }
        // Five vanilla enchants from a table on a sword with no lore, then one custom enchant; the
        // start marker must still be the first line.
        host.server.enchant(host.player, offer);
        host.player.performCommand("addenchant critical 1");
        assertEquals("           ", host.heldLore().get(0));
        assertTrue(host.heldLore().toString().contains("§9Critical I"), host.heldLore().toString());
        // applyEnchant takes "Name Numeral" strings. UltimateWise gets its own "§d§l" line
        // directly after the start marker, ahead of Critical.
        ItemStack ultimate = Enchanting.applyEnchant(new ItemStack(Material.DIAMOND_SWORD), new ArrayList<>(Arrays.asList("Critical I", "UltimateWise I")));
        assertEquals(Arrays.asList("           ", "§d§lUltimate Wise I"), ultimate.getItemMeta().getLore().subList(0, 2));
    }

    /**
     * Gives the player an iron sword, adds each enchant, spawns a zombie at the player and kills
     * it as the player, with drops of two rotten flesh and one bone and 5 experience.
     */
    CraftLivingEntity killWith(String... enchants)
    {
        host.player.setItemInHand(new ItemStack(Material.IRON_SWORD));
        for (String enchant : enchants)
        {
            host.player.performCommand("addenchant " + enchant);
        }
        CraftLivingEntity zombie = (CraftLivingEntity) host.player.getWorld().spawnEntity(host.player.getLocation(), EntityType.ZOMBIE);
        host.server.kill(zombie, host.player, Arrays.asList(new ItemStack(Material.ROTTEN_FLESH, 2), new ItemStack(Material.BONE)), 5);
        return zombie;
    }

    @Test
    void telekinesisPutsDropsAndExperienceOnTheKiller()
    {
        CraftWorld world = (CraftWorld) killWith("telekinesis 1").getWorld();
        // The held sword is in slot 0, so the two drops land in slots 1 and 2.
        assertEquals(Material.ROTTEN_FLESH, host.player.getInventory().getItem(1).getType());
        assertEquals(Material.BONE, host.player.getInventory().getItem(2).getType());
        assertEquals(5, host.player.getTotalExperience());
        assertEquals(0, world.getDroppedExperience());
        // The zombie is the only entity left, so neither drop lies on the ground.
        assertEquals(1, world.getEntities().size());
    }

    @Test
    void telekinesisWithAFullInventoryDropsAtTheCorpse()
    {
        // Fills slots 1 to 35, every slot except the sword's, so neither drop fits.
        for (int i = 1; i < 36; i++)
        {
            host.player.getInventory().setItem(i, new ItemStack(Material.DIRT));
        }
        CraftWorld world = (CraftWorld) killWith("telekinesis 1").getWorld();
        // The zombie plus the two stacks dropped at it.
        assertEquals(3, world.getEntities().size());
        assertEquals("§cYour inventory is full, so some drops fell to the ground.", host.lastMessage());
        // The chest-open sound is the only sound played, and it comes with the full-inventory
        // message.
        assertEquals(Collections.singletonList(Sound.CHEST_OPEN), host.player.getSounds());
    }

    @Test
    void experienceIsDoubledBeforeTelekinesisHandsItOver()
    {
        killWith("telekinesis 1", "experience 8");
        // The 5 experience from the kill is doubled to 10 before telekinesis hands it to the
        // player.
        assertEquals(10, host.player.getTotalExperience());
    }

    @Test
    void romanNumeralsBothWays()
    {
        assertEquals("XIV", Enchanting.translateEnchLevel(14));
        assertEquals("IV", Enchanting.translateEnchLevel(4));
        // Zero has no Roman numeral and comes back as an empty string.
        assertEquals("", Enchanting.translateEnchLevel(0));
        assertEquals(14, Enchanting.romanToInteger("XIV"));
        // Subtractive pairs are read: MCMXCIX is 1000 + 900 + 90 + 9 = 1999.
        assertEquals(1999, Enchanting.romanToInteger("MCMXCIX"));
    }

    @Test
    void removeEnchantingLoreDropsTheBlockAndKeepsTheStartMarker()
    {
        ItemStack is = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = is.getItemMeta();
        // Lore with text above the start marker and below the end marker, so the test can show
        // that both kinds survive the removal.
        meta.setLore(Arrays.asList("top", "           ", "§9Critical I", "desc", "          ", "bottom"));
        is.setItemMeta(meta);
        assertEquals(Arrays.asList("top", "           ", "bottom"), Enchanting.removeEnchantingLore(is, false).getItemMeta().getLore());
    }

    @Test
    void moreThanFourEnchantsArePackedThreeToALine()
    {
        host.player.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        for (String enchant : new String[] {"critical 1", "execute 1", "cubism 1", "growth 1", "snipe 1"})
        {
            host.player.performCommand("addenchant " + enchant);
        }
        // Five enchants come out in alphabetical order, not the order they were added. They are
        // packed three to a line, the rest go on the last line, and no description lines are
        // shown.
        assertEquals(Arrays.asList("           ", "§9Critical I, §9Cubism I, §9Execute I", "§9Growth I, §9Snipe I", "          "), host.heldLore());
    }

    @Test
    void aBookKeepsItsStoredEnchants()
    {
        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
        EnchantmentStorageMeta meta = (EnchantmentStorageMeta) book.getItemMeta();
        // A stored enchant, as a book carries it, rather than one applied to the item.
        meta.addStoredEnchant(Enchantment.DAMAGE_ALL, 5, true);
        book.setItemMeta(meta);
        host.player.setItemInHand(book);
        host.player.performCommand("addenchant critical 3");
        EnchantmentStorageMeta result = (EnchantmentStorageMeta) host.player.getItemInHand().getItemMeta();
        // After the custom enchant is added, the stored Sharpness is still there, the book is
        // renamed and both enchants are listed in the lore.
        assertEquals(Integer.valueOf(5), result.getStoredEnchants().get(Enchantment.DAMAGE_ALL));
        assertEquals("§9Enchanted Book", result.getDisplayName());
        assertTrue(result.getLore().containsAll(Arrays.asList("§9Critical III", "§9Sharpness V")), result.getLore().toString());
    }
}

/*
 * Keeps the server, Steve and a count of chat lines already printed in static fields that all the
 * helpers share, and runs the seven scenes in order in one world, so later scenes start from the
 * inventory, balance and chat that earlier ones left.
 */
package standin;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The start example (stubs/, see README): the host's part only. It starts the stand-in server, loads and enables the
 * plugin from plugin.yml, lets a player join with coins and plays the jobs as that player would, printing what the
 * player sees.
 */
public class Play {
    static CraftServer server;
    static CraftPlayer steve;
    static int seen;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[server %4$s] %5$s%6$s%n");
        server = new CraftServer(Files.createTempDirectory("plugins").toFile());
        server.loadPlugin();
        steve = server.join("Steve", UUID.fromString("00000000-0000-4000-8000-000000000001"));
        CraftPlayer alex = server.join("Alex", UUID.randomUUID());
        System.out.println("== Steve joins; sidebar: " + sidebar());
        server.getEconomy().depositPlayer(steve, 50000);
        System.out.println("  Steve is paid 50,000 coins");

        System.out.println("== 1. /addenchant on a plain sword");
        steve.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        type("addenchant Telekinesis 1");
        type("addenchant critical 3");
        held();
        type("addenchant critical three");
        type("addenchant sharpblade 1");
        type("addenchant critical");
        server.dispatchCommand(server.console, "addenchant critical 3");

        System.out.println("== 2. /addenchant check and checkkeys");
        type("addenchant check");
        type("addenchant check order");
        type("addenchant checkkeys");

        System.out.println("== 3. /addspeed on an item with baseSpeed 10");
        ItemStack boots = give(Material.DIAMOND_BOOTS, "§5Boots", null, "baseSpeed", 10.0);
        steve.setItemInHand(boots);
        type("addspeed 5");
        held();
        type("addspeed -2");
        held();
        type("addspeed fast");

        System.out.println("== 4. Enchanting a plain sword at a table with Sharpness V");
        steve.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        server.enchant(steve, Collections.singletonMap(Enchantment.DAMAGE_ALL, 5));
        held();

        System.out.println("== 5. Killing a zombie with a Telekinesis sword");
        steve.setItemInHand(give(Material.IRON_SWORD, "§fSword", Arrays.asList("§7Damage: §c+20")));
        type("addenchant telekinesis 1");
        CraftLivingEntity zombie = (CraftLivingEntity) steve.getWorld().spawnEntity(new Location(steve.getWorld(), 3, 64, 0), EntityType.ZOMBIE);
        server.kill(zombie, steve, Arrays.asList(new ItemStack(Material.ROTTEN_FLESH, 2), new ItemStack(Material.BONE)), 5);
        System.out.println("  inventory slots 1 and 2: " + describe(steve.getInventory().getItem(1)) + ", " + describe(steve.getInventory().getItem(2)) + "; experience " + steve.getTotalExperience());

        System.out.println("== 6. Advanced reforge menu");
        type("advancedreforge");
        System.out.println("  opened: " + steve.getOpenInventory().getTitle());
        menu();
        steve.getInventory().setItem(9, give(Material.DIAMOND_SWORD, "§6Legend Blade", Arrays.asList("§7Damage: §c+100", "", "§6§lLEGENDARY SWORD"), "rarity", "LEGENDARY", "baseDamage", 100.0));
        steve.getInventory().setItem(10, give(Material.EMERALD, "§9Razor Stone", null, "reforge", "Razor", "reforgeType", "Sword", "reforgeId", 1));
        move(54, 29);
        move(55, 33);
        menu();
        steve.click(22, ClickType.LEFT);
        server.tick(3);
        System.out.println("  after the anvil click, balance " + server.getEconomy().getBalance(steve));
        menu();
        steve.click(13, ClickType.LEFT);
        steve.closeInventory();
        for (ItemStack is : steve.getInventory().getContents()) {
            if (is != null && is.getType() == Material.DIAMOND_SWORD) System.out.println("  taken and closed, in the inventory: " + describe(is));
        }

        type("advancedreforge");
        steve.getInventory().setItem(9, give(Material.BOW, "§5Bow", Arrays.asList("§5§lEPIC BOW"), "rarity", "EPIC"));
        move(54, 29);
        steve.getInventory().setItem(9, give(Material.EMERALD, "§9Razor Stone", null, "reforge", "Razor", "reforgeType", "Sword", "reforgeId", 1));
        move(54, 33);
        System.out.println("  a bow and a sword stone:");
        menu();
        // Fills every empty slot of Steve's 36, so none is free when the menu closes.
        for (int i = 0; i < 36; i++) {
            if (steve.getInventory().getItem(i) == null) steve.getInventory().setItem(i, new ItemStack(Material.DIRT));
        }
        steve.closeInventory();
        for (Entity e : steve.getWorld().getEntities()) {
            if (e instanceof Item) {
                System.out.println("  dropped at Steve's feet: " + describe(((Item) e).getItemStack()) + ", Steve sees it: " + steve.canSee(e) + ", Alex sees it: " + alex.canSee(e));
            }
        }
        chat();

        System.out.println("== 7. World change");
        CraftWorld nether = server.createWorld("world_nether");
        steve.teleport(new Location(nether, 0, 64, 0));
        System.out.println("  in " + steve.getWorld().getName() + ", sidebar: " + sidebar());
        steve.teleport(server.getWorld("world").getSpawnLocation());
        System.out.println("  back in " + steve.getWorld().getName() + ", sidebar: " + sidebar());
    }

    /** An item with name, lore and NBT given the way /give does: key and value pairs. The tests take their items here too. */
    public static ItemStack give(Material type, String name, List<String> lore, Object... nbt) {
        ItemStack is = new ItemStack(type);
        ItemMeta meta = is.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        is.setItemMeta(meta);
        net.minecraft.server.v1_8_R3.ItemStack nms = CraftItemStack.asNMSCopy(is);
        NBTTagCompound tag = new NBTTagCompound();
        // nbt alternates keys and values: a String value goes through setString, an Integer
        // through setInt, and any other value is cast to Double, so an odd length or another boxed
        // type throws.
        for (int i = 0; i < nbt.length; i += 2) {
            if (nbt[i + 1] instanceof String) tag.setString((String) nbt[i], (String) nbt[i + 1]);
            else if (nbt[i + 1] instanceof Integer) tag.setInt((String) nbt[i], (Integer) nbt[i + 1]);
            else tag.setDouble((String) nbt[i], (Double) nbt[i + 1]);
        }
        // asBukkitCopy copies the tag set here into the meta of a fresh stack, which is what the
        // caller gets.
        nms.setTag(tag);
        return CraftItemStack.asBukkitCopy(nms);
    }

    static void type(String command) {
        System.out.println("> /" + command);
        steve.performCommand(command);
        chat();
    }

    static void chat() {
        List<String> messages = steve.getMessages();
        // seen persists across calls, so each call prints only the messages Steve got since the
        // previous call, with colour codes stripped.
        for (; seen < messages.size(); seen++) System.out.println("  chat: " + ChatColor.stripColor(messages.get(seen)));
    }

    /** Picks a stack up from one raw slot and puts it down in another, then lets the server run two ticks. */
    static void move(int from, int to) {
        steve.click(from, ClickType.LEFT);
        steve.click(to, ClickType.LEFT);
        server.tick(3);
    }

    static void held() { System.out.println("  held: " + describe(steve.getItemInHand())); }

    static void menu() {
        Inventory top = steve.getOpenInventory().getTopInventory();
        for (int slot : new int[] {13, 22, 29, 33, 11}) System.out.println("  slot " + slot + ": " + describe(top.getItem(slot)));
    }

    static String describe(ItemStack is) {
        if (is == null) return "empty";
        ItemMeta meta = is.getItemMeta();
        String colour = is.getType() == Material.STAINED_GLASS_PANE ? (is.getDurability() == 13 ? "green " : is.getDurability() == 14 ? "red " : "") : "";
        return colour + is.getType() + (meta.getDisplayName() == null ? " " : " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\" ") + (meta.getLore() == null ? "" : ChatColor.stripColor(String.join(" | ", meta.getLore())));
    }

    static String sidebar() { return ChatColor.stripColor(String.join(" | ", ((CraftScoreboard) steve.getScoreboard()).sidebar())); }
}

package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Stand-in for CraftBukkit's player (stubs/, see README): what the player is sent (chat, sounds), holds, has open and
 * is shown, and the clicks, commands and moves that a client would make.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private final EntityPlayer handle = new EntityPlayer();
    private final List<String> messages = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private InventoryView view;
    private Scoreboard scoreboard;
    private int exp;

    public CraftPlayer(String name, UUID uuid, Location location) {
        super(EntityType.PLAYER, uuid, location);
        this.name = name;
    }

    @Override public String getName() { return name; }
    @Override public void sendMessage(String message) { messages.add(message); }
    @Override public boolean performCommand(String command) { return Bukkit.getServer().dispatchCommand(this, command); }
    @Override public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
    @Override public void giveExp(int amount) { exp += amount; }
    @Override public int getTotalExperience() { return exp; }
    @Override public Scoreboard getScoreboard() { return scoreboard; }
    @Override public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    @Override public CraftInventoryPlayer getInventory() { return inventory; }
    @Override public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    @Override public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }
    @Override public InventoryView getOpenInventory() { return view; }

    public EntityPlayer getHandle() { return handle; }
    public List<String> getMessages() { return messages; }
    public List<Sound> getSounds() { return sounds; }
    /** False once this player's client was told to forget the entity. */
    public boolean canSee(Entity entity) { return !handle.playerConnection.wasDestroyed(entity.getEntityId()); }

    @Override
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        view = new InventoryView(top, this);
        return view;
    }

    /** Fires the close event, then hands back what is on the cursor, dropping it at the feet if there is no room. */
    @Override
    public void closeInventory() {
        if (view == null) return;
        InventoryView closing = view;
        call(new InventoryCloseEvent(closing));
        view = null;
        if (closing.getCursor() != null) give(closing.getCursor());
    }

    public void give(ItemStack item) {
        for (ItemStack rest : inventory.addItem(item).values()) getWorld().dropItem(getLocation(), rest);
    }

    /** A click on a raw slot of the open view: the action follows from the cursor and the slot, and is carried out unless a listener cancels it. */
    public void click(int rawSlot, ClickType type) {
        InventoryView v = view;
        ItemStack current = v.getItem(rawSlot);
        ItemStack cursor = v.getCursor();
        InventoryAction action;
        if (type.isShiftClick()) action = current == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
        else if (current == null) action = cursor == null ? InventoryAction.NOTHING : InventoryAction.PLACE_ALL;
        else action = cursor == null ? InventoryAction.PICKUP_ALL : InventoryAction.SWAP_WITH_CURSOR;
        InventoryClickEvent event = new InventoryClickEvent(v, rawSlot, type, action);
        call(event);
        if (event.isCancelled()) return;
        switch (action) {
            case PICKUP_ALL:
                v.setCursor(current);
                v.setItem(rawSlot, null);
                break;
            case PLACE_ALL:
            case SWAP_WITH_CURSOR:
                v.setItem(rawSlot, cursor);
                v.setCursor(current);
                break;
            case MOVE_TO_OTHER_INVENTORY:
                Inventory other = rawSlot < v.getTopInventory().getSize() ? inventory : v.getTopInventory();
                if (other.addItem(current).isEmpty()) v.setItem(rawSlot, null);
                break;
            default:
        }
    }

    /** Moving to another world fires PlayerChangedWorldEvent with the world left. */
    @Override
    public boolean teleport(Location to) {
        World from = getWorld();
        super.teleport(to);
        if (from != to.getWorld()) call(new PlayerChangedWorldEvent(this, from));
        return true;
    }

    private static void call(Event event) { Bukkit.getServer().getPluginManager().callEvent(event); }
}

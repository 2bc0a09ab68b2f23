package org.bukkit.inventory;

import java.util.Map;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for Bukkit's ItemStack (stubs/, see README). As in 1.8, getItemMeta hands out a copy and setItemMeta keeps
 * a copy, so a change to the meta shows only once it is set back.
 */
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private CraftMetaItem meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        setItemMeta(stack.meta);
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }

    public ItemMeta getItemMeta() { return meta == null ? CraftMetaItem.forMaterial(type) : meta.clone(); }

    public boolean hasItemMeta() { return meta != null && !meta.isEmpty(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : ((CraftMetaItem) itemMeta).clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() { return getItemMeta().getEnchants(); }

    public int getEnchantmentLevel(Enchantment ench) {
        Integer level = getEnchantments().get(ench);
        return level == null ? 0 : level;
    }

    @Override
    public ItemStack clone() { return new ItemStack(this); }

    /** Equal in type, amount, durability and meta, as two wrappers of the same server stack are. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) return false;
        ItemStack other = (ItemStack) o;
        return type == other.type && amount == other.amount && durability == other.durability && getItemMeta().equals(other.getItemMeta());
    }

    @Override
    public int hashCode() { return type.hashCode() * 31 + amount; }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}"; }
}

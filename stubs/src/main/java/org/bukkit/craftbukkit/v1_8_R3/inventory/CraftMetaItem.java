package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for CraftBukkit's item meta (stubs/, see README): name, lore, enchantments, flags, and the custom NBT
 * tags that a plugin writes through the server classes, so that copies and clones of a stack carry them.
 */
public class CraftMetaItem implements ItemMeta, Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    NBTTagCompound tag;

    public static CraftMetaItem forMaterial(Material type) {
        // Only enchanted books get their own meta class here; CraftBukkit also has separate kinds
        // for skulls, books, leather armor and others.
        return type == Material.ENCHANTED_BOOK ? new CraftMetaEnchantedBook() : new CraftMetaItem();
    }

    public boolean isEmpty() {
        return displayName == null && lore == null && enchants.isEmpty() && flags.isEmpty() && (tag == null || tag.c().isEmpty());
    }

    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    @Override public boolean hasEnchants() { return !enchants.isEmpty(); }
    @Override public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }
    @Override public boolean removeEnchant(Enchantment ench) { return enchants.remove(ench) != null; }
    @Override public void addItemFlags(ItemFlag... itemFlags) { for (ItemFlag f : itemFlags) flags.add(f); }
    @Override public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags); }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // No level limit is checked, whatever ignoreLevelRestriction says, and replacing an
        // enchantment gives false; Bukkit refuses an out-of-range level unless told to ignore it,
        // and returns true when the level changes.
        return enchants.put(ench, level) == null;
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = getItemFlags();
            copy.tag = tag == null ? null : tag.copy();
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        CraftMetaItem other = (CraftMetaItem) o;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore) && enchants.equals(other.enchants)
                && flags.equals(other.flags) && Objects.equals(tag, other.tag);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, enchants); }

    @Override
    public String toString() { return "meta{name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + ", tag=" + tag + "}"; }

    /** The meta of an enchanted book, which stores enchantments besides its own. */
    public static class CraftMetaEnchantedBook extends CraftMetaItem implements EnchantmentStorageMeta {
        private Map<Enchantment, Integer> stored = new LinkedHashMap<>();

        @Override public Map<Enchantment, Integer> getStoredEnchants() { return new LinkedHashMap<>(stored); }
        @Override public boolean isEmpty() { return super.isEmpty() && stored.isEmpty(); }
        @Override public boolean equals(Object o) { return super.equals(o) && stored.equals(((CraftMetaEnchantedBook) o).stored); }

        @Override
        public boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
            // Same as addEnchant: no level check, and a replaced level gives false.
            return stored.put(ench, level) == null;
        }

        @Override
        public CraftMetaEnchantedBook clone() {
            CraftMetaEnchantedBook copy = (CraftMetaEnchantedBook) super.clone();
            copy.stored = new LinkedHashMap<>(stored);
            return copy;
        }
    }
}

package org.bukkit;

/** Stand-in for Bukkit 1.8.8's Material: the materials that the plugin and its runs use (stubs/, see README). */
public enum Material {
    AIR, STONE, DIRT, BOOK, PAPER, BONE, ROTTEN_FLESH, STRING, EMERALD, DIAMOND, NETHER_STAR, ANVIL, BARRIER,
    STAINED_GLASS_PANE, ENCHANTED_BOOK, FISHING_ROD, SKULL_ITEM, BOW, WOOD_SWORD, STONE_SWORD, IRON_SWORD, GOLD_SWORD,
    DIAMOND_SWORD, DIAMOND_PICKAXE, DIAMOND_AXE, DIAMOND_SPADE, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS,
    DIAMOND_BOOTS;

    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) return m;
        }
        return null;
    }

}

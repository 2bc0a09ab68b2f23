package gk.skyblock.utils.enums;

/**
 * Item rarities in rank order. The name in lower case is the rarity's section in the stones file.
 */
public enum Rarity
{
    COMMON("§f§l"),
    UNCOMMON("§a§l"),
    RARE("§9§l"),
    EPIC("§5§l"),
    LEGENDARY("§6§l"),
    MYTHIC("§d§l");

    String prefix;

    Rarity(String prefix)
    {
        this.prefix = prefix;
    }

    public String getName()
    {
        return name();
    }

    /**
     * The colour of the rarity line.
     */
    public String getPrefix()
    {
        return prefix;
    }
}

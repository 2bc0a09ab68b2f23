package gk.skyblock.utils.enums;

/**
 * Item stats. The name is shown in the lore and, without spaces, keys the stat's NBT ("base" and "reforge" values)
 * and its entry in the stones file. The ReforgeType says how the stat is shown.
 */
public enum SkyblockStats
{
    DAMAGE("Damage", ReforgeType.DAMAGE),
    STRENGTH("Strength", ReforgeType.DAMAGE),
    CRIT_CHANCE("Crit Chance", ReforgeType.PERCENTAGE),
    CRIT_DAMAGE("Crit Damage", ReforgeType.PERCENTAGE),
    ATTACK_SPEED("Attack Speed", ReforgeType.PERCENTAGE),
    MAX_HEALTH("Max Health", ReforgeType.DEFENSE),
    DEFENSE("Defense", ReforgeType.DEFENSE),
    SPEED("Speed", ReforgeType.NORMAL),
    MAX_MANA("Max Mana", ReforgeType.NORMAL);

    String name;
    ReforgeType reforgeType;

    SkyblockStats(String name, ReforgeType reforgeType)
    {
        this.name = name;
        this.reforgeType = reforgeType;
    }

    public String getName()
    {
        return name;
    }

    public ReforgeType getReforgeType()
    {
        return reforgeType;
    }
}

package gk.skyblock.utils.enums;

/**
 * What an item is, as a reforge stone's "reforgeType" names it: a general type or a single armor piece.
 */
public enum ItemType
{
    Sword,
    Armor,
    Helmet,
    Chestplate,
    Leggings,
    Boots,
    Accessory,
    Bow,
    Tool
}

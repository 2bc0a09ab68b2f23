package gk.skyblock.utils.enums;

/**
 * Plain reforges, which need no stone. Their names are stripped from an item's name before another reforge goes on.
 */
public enum Reforge
{
    SHARP("Sharp"),
    HEROIC("Heroic"),
    FAST("Fast"),
    FAIR("Fair"),
    EPIC("Epic"),
    LEGENDARY("Legendary");

    String name;

    Reforge(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}

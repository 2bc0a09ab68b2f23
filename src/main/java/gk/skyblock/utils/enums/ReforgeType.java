/*
 * Each constant holds a short string returned by getString: a colour code, a percent sign, or
 * empty.
 */
package gk.skyblock.utils.enums;

public enum ReforgeType
{
    DAMAGE("§c"),
    DEFENSE("§a"),
    PERCENTAGE("%"),
    NORMAL("");
    String text;
    ReforgeType(String text) {
        this.text = text;
    }
    public String getString() {
        return text;
    }
}

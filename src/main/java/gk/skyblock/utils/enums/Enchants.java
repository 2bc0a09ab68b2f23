/*
 * Lists the custom enchantments. Each constant carries a multiplier, a display name with spaces,
 * the item targets it applies to, and a maximum level. The multipliers are neither integers nor on
 * a common scale: values run from .1 to 25. Each constant is built through the constructor, which
 * copies its target list.
 */
package gk.skyblock.utils.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.enchantments.EnchantmentTarget;

public enum Enchants
{
    /**
     * Constant names use underscores; getName gives the spaced display text.
     */
    Ultimate_Wise(8, "Ultimate Wise", Collections.singletonList(EnchantmentTarget.ALL), 5),
    First_Strike(25, "First Strike", Collections.singletonList(EnchantmentTarget.WEAPON), 4),
    /**
     * Telekinesis has a maximum level of 1 and is the only entry with three targets.
     */
    Telekinesis(1, "Telekinesis", Arrays.asList(EnchantmentTarget.WEAPON, EnchantmentTarget.BOW, EnchantmentTarget.TOOL), 1),
    Dragon_Tracer(2, "Dragon Tracer", Collections.singletonList(EnchantmentTarget.BOW), 5),
    Snipe(1, "Snipe", Collections.singletonList(EnchantmentTarget.BOW), 4),
    Life_Steal(.1, "Life Steal", Collections.singletonList(EnchantmentTarget.WEAPON), 3),
    Experience(12.5, "Experience", Collections.singletonList(EnchantmentTarget.WEAPON), 3),
    Growth(15, "Growth", Collections.singletonList(EnchantmentTarget.ARMOR), 5),
    Critical(10, "Critical", Collections.singletonList(EnchantmentTarget.WEAPON), 5),
    Cubism(10, "Cubism", Arrays.asList(EnchantmentTarget.WEAPON, EnchantmentTarget.BOW), 5),
    Dragon_Hunter(8, "Dragon Hunter", Arrays.asList(EnchantmentTarget.WEAPON, EnchantmentTarget.BOW), 5),
    Execute(.2, "Execute", Collections.singletonList(EnchantmentTarget.WEAPON), 5),
    Ender_Slayer(12, "Ender Slayer", Collections.singletonList(EnchantmentTarget.WEAPON), 5);

    double multiplier;
    String name;
    ArrayList<EnchantmentTarget> enchantmentTarget;
    int maxLvl;

    Enchants(double multiplier, String name, List<EnchantmentTarget> enchantmentTarget, int maxLvl)
    {
        this.multiplier = multiplier;
        this.name = name;
        // Copying into an ArrayList turns the fixed-size or single-element input list into a
        // resizable one owned by the constant.
        this.enchantmentTarget = new ArrayList<>(enchantmentTarget);
        this.maxLvl = maxLvl;
    }

    public double getMultiplier()
    {
        return multiplier;
    }
    public String getName()
    {
        return name;
    }
    public int getMaxLevel() {
        return maxLvl;
    }
    /**
     * Returns the constant's own list, so any change a caller makes is seen by every later user of
     * that enchant.
     */
    public ArrayList<EnchantmentTarget> getEnchantmentTargets() {
        return enchantmentTarget;
    }

}

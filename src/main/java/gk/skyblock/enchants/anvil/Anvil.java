package gk.skyblock.enchants.anvil;

import org.bukkit.Sound;

/**
 * Sounds of the reforge anvils.
 */
public class Anvil
{
    public static Sound use = Sound.ANVIL_USE;
}

package gk.skyblock.utils.enums;

/**
 * What a player's sidebar shows.
 */
public enum PlayerScoreboardState
{
    DEFAULT,
    DRAGON_BATTLE
}

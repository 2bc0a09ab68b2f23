package org.bukkit.event.inventory;

/** Stand-in for Bukkit's ClickType (stubs/, see README). */
public enum ClickType {
    LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT;

    public boolean isShiftClick() { return this == SHIFT_LEFT || this == SHIFT_RIGHT; }
}

package org.bukkit.event.inventory;

/** Stand-in for Bukkit's InventoryAction (stubs/, see README). */
public enum InventoryAction {
    NOTHING, PICKUP_ALL, PICKUP_SOME, PICKUP_HALF, PICKUP_ONE, PLACE_ALL, SWAP_WITH_CURSOR,
    DROP_ALL_CURSOR, DROP_ONE_CURSOR, DROP_ALL_SLOT, DROP_ONE_SLOT, MOVE_TO_OTHER_INVENTORY
}

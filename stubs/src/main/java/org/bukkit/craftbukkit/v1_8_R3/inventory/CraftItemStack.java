package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** Stand-in for CraftBukkit's CraftItemStack: copies a stack to and from its server form with its NBT (stubs/, see README). */
public final class CraftItemStack {
    private CraftItemStack() {
    }

    /** The server form of a copy of the stack; null for air, as on the server. */
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        if (original == null || original.getType() == Material.AIR) return null;
        CraftMetaItem meta = (CraftMetaItem) original.getItemMeta();
        return new net.minecraft.server.v1_8_R3.ItemStack(original.clone(), meta.tag == null ? null : meta.tag.copy());
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack original) {
        ItemStack copy = original.getBukkitStack().clone();
        CraftMetaItem meta = (CraftMetaItem) copy.getItemMeta();
        meta.tag = original.hasTag() ? original.getTag().copy() : null;
        copy.setItemMeta(meta);
        return copy;
    }
}

package net.minecraft.server.v1_8_R3;

/** Stand-in for the 1.8 server's item stack: a stack and its NBT tag (stubs/, see README). */
public final class ItemStack {
    private final org.bukkit.inventory.ItemStack bukkitStack;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack bukkitStack, NBTTagCompound tag) {
        this.bukkitStack = bukkitStack;
        this.tag = tag;
    }

    public org.bukkit.inventory.ItemStack getBukkitStack() { return bukkitStack; }
    public boolean hasTag() { return tag != null; }
    public NBTTagCompound getTag() { return tag; }
    public void setTag(NBTTagCompound tag) { this.tag = tag; }
}

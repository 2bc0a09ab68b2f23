package net.minecraft.server.v1_8_R3;

/** Stand-in for the 1.8 server's player entity, holding its connection (stubs/, see README). */
public class EntityPlayer {
    public final PlayerConnection playerConnection = new PlayerConnection();
}

package net.minecraft.server.v1_8_R3;

/** Stand-in for the 1.8 packet that makes a client forget entities (stubs/, see README). */
public class PacketPlayOutEntityDestroy implements Packet {
    final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) { this.ids = ids; }
}

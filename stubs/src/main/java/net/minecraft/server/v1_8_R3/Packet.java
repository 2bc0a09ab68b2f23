package net.minecraft.server.v1_8_R3;

/** Stand-in for the 1.8 server's packet type (stubs/, see README). */
public interface Packet {
}

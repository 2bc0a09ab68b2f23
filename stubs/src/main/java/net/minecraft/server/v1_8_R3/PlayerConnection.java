package net.minecraft.server.v1_8_R3;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for a player's 1.8 connection: records the entities that its client was told to forget (stubs/, see README). */
public class PlayerConnection {
    private final Set<Integer> destroyed = new HashSet<>();

    public void sendPacket(Packet packet) {
        if (packet instanceof PacketPlayOutEntityDestroy) {
            for (int id : ((PacketPlayOutEntityDestroy) packet).ids) destroyed.add(id);
        }
    }

    public boolean wasDestroyed(int entityId) { return destroyed.contains(entityId); }
}

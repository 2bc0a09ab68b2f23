package org.bukkit;

/** Stand-in for Bukkit's Location (stubs/, see README). */
public class Location implements Cloneable {
    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    @Override
    public Location clone() { return new Location(world, x, y, z); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) return false;
        Location l = (Location) o;
        // Bukkit also compares yaw and pitch, which this stub lacks.
        return l.world == world && l.x == x && l.y == y && l.z == z;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(world, x, y, z); }

    @Override
    public String toString() { return world.getName() + " " + x + "," + y + "," + z; }
}

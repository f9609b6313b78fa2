package org.bukkit.util;

/** Stand-in for the Bukkit API. */
public record Vector(double x, double y, double z) {
    public Vector multiply(double factor) {
        return new Vector(x * factor, y * factor, z * factor);
    }
}

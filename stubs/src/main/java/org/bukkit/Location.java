package org.bukkit;

import org.bukkit.util.Vector;

/** Stand-in for the Bukkit API: immutable, so never shared. */
public record Location(World world, double x, double y, double z, float yaw, float pitch) {
    public World getWorld() {
        return world;
    }

    /** Yaw 0 faces +z, pitch 90 down. */
    public Vector getDirection() {
        double yawRadians = Math.toRadians(yaw);
        double pitchRadians = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians),
                Math.cos(yawRadians) * Math.cos(pitchRadians));
    }
}

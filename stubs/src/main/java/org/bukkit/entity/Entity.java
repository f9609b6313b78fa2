package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/** Stand-in for the Bukkit API. */
public interface Entity {
    Location getLocation();

    boolean teleport(Location location);

    void setVelocity(Vector velocity);

    EntityType getType();
}

package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for the Bukkit API. */
public interface Block {
    Material getType();

    void setType(Material type);

    World getWorld();

    Location getLocation();
}

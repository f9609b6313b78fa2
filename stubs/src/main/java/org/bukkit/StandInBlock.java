package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for a server's block: a material at a location. */
public class StandInBlock implements Block {
    private final Location location;
    private Material type;

    public StandInBlock(Material type, Location location) {
        this.type = type;
        this.location = location;
    }

    @Override
    public Material getType() {
        return type;
    }

    /**
     * Only stores the material; Bukkit's setType also applies physics.
     */
    @Override
    public void setType(Material type) {
        this.type = type;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location;
    }
}

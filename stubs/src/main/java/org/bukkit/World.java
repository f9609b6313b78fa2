package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API. */
public interface World {
    Environment getEnvironment();

    boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks);

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);

    /**
     * Lacks Bukkit's THE_END and CUSTOM values.
     */
    enum Environment {
        NORMAL,
        NETHER
    }
}

package org.bukkit.inventory;

/** Stand-in for the Bukkit API. */
public interface PlayerInventory {
    ItemStack getItemInMainHand();
}

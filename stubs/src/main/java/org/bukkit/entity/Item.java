package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API. */
public interface Item extends Entity {
    ItemStack getItemStack();
}

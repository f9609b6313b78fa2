package org.bukkit.enchantments;

/** Stand-in for the Bukkit API. */
public enum Enchantment {
    DURABILITY,
    PROTECTION_ENVIRONMENTAL,
    DAMAGE_ALL,
    RIPTIDE,
    DIG_SPEED
}

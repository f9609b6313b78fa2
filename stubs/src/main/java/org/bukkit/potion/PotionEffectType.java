package org.bukkit.potion;

/** Stand-in for the Bukkit API. */
public enum PotionEffectType {
    LEVITATION
}

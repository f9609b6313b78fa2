package org.bukkit.potion;

/** Stand-in for the Bukkit API. */
public record PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
}

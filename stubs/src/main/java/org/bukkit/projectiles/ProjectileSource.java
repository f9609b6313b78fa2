package org.bukkit.projectiles;

/** Stand-in for the Bukkit API. */
public interface ProjectileSource {
}

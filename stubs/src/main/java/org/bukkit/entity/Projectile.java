package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

/** Stand-in for the Bukkit API. */
public interface Projectile extends Entity {
    ProjectileSource getShooter();
}

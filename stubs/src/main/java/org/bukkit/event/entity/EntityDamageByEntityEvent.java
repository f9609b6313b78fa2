package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Stand-in for the Bukkit API: one entity, or its projectile, hurts another; read by Bukkit's getters. */
public record EntityDamageByEntityEvent(Entity getDamager, Entity getEntity) {
}

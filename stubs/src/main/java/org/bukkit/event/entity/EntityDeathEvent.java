package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/** Stand-in for the Bukkit API: a living entity dies; read by Bukkit's getter. */
public record EntityDeathEvent(LivingEntity getEntity) {
}

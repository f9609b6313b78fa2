package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.projectiles.ProjectileSource;

/** Stand-in for the Bukkit API. */
public interface Player extends LivingEntity, CommandSender, ProjectileSource {
    String getName();

    UUID getUniqueId();

    void setBedSpawnLocation(Location location);

    PlayerInventory getInventory();
}

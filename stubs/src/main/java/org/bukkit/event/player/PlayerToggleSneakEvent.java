package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: a player starts or stops sneaking; read by Bukkit's getters. */
public record PlayerToggleSneakEvent(Player getPlayer, boolean isSneaking) {
}

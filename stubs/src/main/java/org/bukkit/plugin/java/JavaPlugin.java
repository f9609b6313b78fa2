package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API. */
public abstract class JavaPlugin implements Plugin {
    public void onEnable() {
    }

    public void onDisable() {
    }
}

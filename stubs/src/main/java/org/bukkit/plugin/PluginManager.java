package org.bukkit.plugin;

import org.bukkit.event.Listener;

/** Stand-in for the Bukkit API. */
public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);

    /** Calls each registered @EventHandler method whose parameter takes the event. */
    void callEvent(Object event);
}

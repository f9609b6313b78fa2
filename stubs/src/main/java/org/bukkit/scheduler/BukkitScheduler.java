package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API. */
public interface BukkitScheduler {
    /** Runs the task after delay ticks (0: on the next tick), then every period ticks. */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    void cancelTask(int taskId);
}

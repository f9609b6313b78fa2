package org.bukkit.command;

/** Stand-in for the Bukkit API. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    /**
     * Null until set; Bukkit's starts as the owning plugin.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}

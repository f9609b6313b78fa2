package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit API: the static entry point, answered by the StandInServer. */
public final class Bukkit {
    static StandInServer server;

    /**
     * Matches only a whole name, ignoring case; Bukkit's lookup also falls back to an online
     * player whose name starts with it.
     */
    public static Player getPlayer(String name) {
        return server.players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static Player getPlayer(UUID id) {
        return server.players.stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players;
    }

    public static BukkitScheduler getScheduler() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name);
    }

    /** Hands a command line, with or without its slash, to the executor. */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}

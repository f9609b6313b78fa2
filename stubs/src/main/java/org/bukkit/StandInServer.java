package org.bukkit;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, which can't be had here: one overworld, the players joined at
 * start, the plug-in loaded from plugin.yml, its tasks run on ticks and its events dispatched.
 */
public class StandInServer implements BukkitScheduler, PluginManager {
    public final StandInWorld overworld = new StandInWorld(World.Environment.NORMAL);
    public final List<StandInPlayer> players = new ArrayList<>();
    public final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
    public JavaPlugin plugin;
    final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private long tick;
    private int lastTaskId;

    /** A fresh server for Bukkit to answer from, the players 10 blocks apart, the plug-in enabled. */
    public static StandInServer start(String... playerNames) throws ReflectiveOperationException {
        StandInServer server = new StandInServer();
        Bukkit.server = server;
        for (String name : playerNames) {
            server.players.add(new StandInPlayer(name, new Location(server.overworld, 10 * server.players.size(), 64, 0, 0, 0)));
        }
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.commands.put(name.toString(), new PluginCommand());
        }
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        server.plugin.onEnable();
        return server;
    }

    public void tick() {
        tick++;
        for (Integer taskId : new ArrayList<>(tasks.keySet())) {
            // A task run earlier in this tick may have cancelled this one.
            tasks.getOrDefault(taskId, () -> { }).run();
        }
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        long[] due = {tick + Math.max(delay, 1)};
        tasks.put(++lastTaskId, () -> {
            if (tick == due[0]) {
                due[0] += period;
                task.run();
            }
        });
        return lastTaskId;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Only public one-parameter methods count and no priority is kept; Bukkit also scans
            // declared methods and requires an Event parameter.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(Map.entry(method, listener));
            }
        }
    }

    @Override
    public void callEvent(Object event) {
        for (Map.Entry<Method, Listener> handler : handlers) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(handler.getKey() + " failed", e);
                }
            }
        }
    }

    /** Ticks 20 times a second, each running a line of standard input as a console command. */
    public static void main(String[] args) throws Exception {
        // Chat carries § colour codes, which a non-UTF-8 console would turn into '?'.
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        StandInServer server = start(args);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        String endOfInput = new String();
        new Thread(() -> {
            Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
            while (in.hasNextLine()) {
                lines.add(in.nextLine());
            }
            lines.add(endOfInput);
        }).start();
        for (String line = lines.poll(); line != endOfInput; line = lines.poll()) {
            if (line != null && !line.isBlank()) {
                Bukkit.dispatchCommand(System.out::println, line);
            }
            server.tick();
            Thread.sleep(50);
        }
        server.plugin.onDisable();
    }
}

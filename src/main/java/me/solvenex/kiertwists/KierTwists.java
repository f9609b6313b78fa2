/*
 * Plugin entry point that holds the state shared by the command and the listener. The twist timer
 * is a sync task, so all reads and writes happen on the main server thread. onEnable registers the
 * listener and binds the kiertwist command.
 */
package me.solvenex.kiertwists;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

public final class KierTwists extends JavaPlugin {
    Random random = new Random();
    OPLoot opLoot = new OPLoot(random);
    /**
     * A null value means stopped. Otherwise it holds the scheduler id that "stop" cancels.
     */
    Integer task = null;
    UUID playerUUID = null;
    /**
     * The non-null default lets handlers call equals on this field before the first twist is
     * drawn.
     */
    TwistTypes twistType = TwistTypes.KNOCKBACKFISTS;
    Material opBlock = null;
    EntityType opEntity = null;
    List<Material> items = Arrays.stream(Material.values())
            .filter(Material::isItem)
            .collect(Collectors.toList());

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(new KierEvents(this), this);
        Bukkit.getPluginCommand("kiertwist").setExecutor(new KierCommand(this));
    }

    @Override
    public void onDisable() {
    }
}

package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for a server's player: prints and keeps what it is sent. */
public class StandInPlayer extends StandInEntity.LivingMob implements Player {
    public final List<String> messages = new ArrayList<>();
    public ItemStack mainHand = new ItemStack(Material.AIR);
    public Location bedSpawnLocation;
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();

    public StandInPlayer(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Records the message and prints it to standard output instead of sending it to a client.
     */
    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public void setBedSpawnLocation(Location location) {
        bedSpawnLocation = location;
    }

    @Override
    public PlayerInventory getInventory() {
        return () -> mainHand;
    }
}

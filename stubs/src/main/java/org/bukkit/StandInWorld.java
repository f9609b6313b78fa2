package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for a server's world: keeps its drops and explosions. */
public class StandInWorld implements World {
    public final List<Item> drops = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    private final Environment environment;

    public StandInWorld(Environment environment) {
        this.environment = environment;
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    /**
     * Only records the call; no block is broken and nothing is harmed, unlike a server's
     * explosion.
     */
    @Override
    public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
        explosions.add(new Explosion(location, power, setFire, breakBlocks));
        return true;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        Item drop = new StandInEntity.DroppedItem(location, item);
        drops.add(drop);
        return drop;
    }

    /** Unlike a server's, it doesn't scatter the drop. */
    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        return dropItem(location, item);
    }

    public record Explosion(Location location, float power, boolean setFire, boolean breakBlocks) {
    }
}

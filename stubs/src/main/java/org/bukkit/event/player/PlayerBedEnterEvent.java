package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API. */
public class PlayerBedEnterEvent {
    private final Player player;
    private final Block bed;
    private boolean cancelled;

    public PlayerBedEnterEvent(Player player, Block bed) {
        this.player = player;
        this.bed = bed;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBed() {
        return bed;
    }

    /**
     * A plain flag that starts false here; Bukkit also derives cancellation from the bed-enter
     * result.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

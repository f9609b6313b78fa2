package org.bukkit.event.block;

import org.bukkit.block.Block;

/** Stand-in for the Bukkit API. */
public class BlockBreakEvent {
    private final Block block;
    private boolean dropItems = true;

    /**
     * Unlike Bukkit's: no player, not cancellable.
     */
    public BlockBreakEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isDropItems() {
        return dropItems;
    }

    public void setDropItems(boolean dropItems) {
        this.dropItems = dropItems;
    }
}

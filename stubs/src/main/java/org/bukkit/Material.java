package org.bukkit;

/** Stand-in for the Bukkit API: the materials the plug-in names, after a few plain blocks. */
public enum Material {
    AIR,
    STONE,
    DIRT,
    RED_BED,
    LEGACY_STONE,
    WATER,
    ENDER_PEARL,
    GOLDEN_APPLE,
    GOLDEN_CARROT,
    IRON_INGOT,
    DIAMOND,
    IRON_HELMET,
    IRON_CHESTPLATE,
    IRON_LEGGINGS,
    IRON_BOOTS,
    IRON_AXE,
    IRON_SWORD,
    DIAMOND_HELMET,
    DIAMOND_CHESTPLATE,
    DIAMOND_LEGGINGS,
    DIAMOND_BOOTS,
    DIAMOND_AXE,
    DIAMOND_SWORD,
    DIAMOND_PICKAXE,
    TRIDENT;

    /** Up to WATER; the rest can't be placed. */
    public boolean isBlock() {
        return ordinal() <= WATER.ordinal();
    }

    /** Of these blocks, just the ones that can be held are solid. */
    public boolean isSolid() {
        return isBlock() && isItem();
    }

    public boolean isLegacy() {
        return name().startsWith("LEGACY_");
    }

    public boolean isItem() {
        return this != AIR && this != WATER;
    }
}

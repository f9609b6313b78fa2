package org.bukkit.entity;

/** Stand-in for the Bukkit API: a few types, one with no class. */
public enum EntityType {
    ZOMBIE(LivingEntity.class),
    COW(LivingEntity.class),
    PLAYER(Player.class),
    ARROW(Projectile.class),
    DROPPED_ITEM(Item.class),
    UNKNOWN(null);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}

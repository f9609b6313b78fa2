package org.bukkit;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

/** Stand-in for a server's entities, their kinds nested below. */
public class StandInEntity implements Entity {
    public Vector velocity = new Vector(0, 0, 0);
    private final EntityType type;
    private Location location;

    public StandInEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    /**
     * Always moves and returns true; Bukkit returns false for a removed entity or one carrying
     * passengers.
     */
    @Override
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    public static class LivingMob extends StandInEntity implements LivingEntity {
        private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);

        public LivingMob(EntityType type, Location location) {
            super(type, location);
        }

        /**
         * Keeps only the effect's type, so duration and amplifier are dropped and the effect never
         * runs out, unlike Bukkit, where it lasts its duration.
         */
        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            return effects.add(effect.type());
        }

        @Override
        public void removePotionEffect(PotionEffectType type) {
            effects.remove(type);
        }

        @Override
        public boolean hasPotionEffect(PotionEffectType type) {
            return effects.contains(type);
        }
    }

    public static class ShotProjectile extends StandInEntity implements Projectile {
        private final ProjectileSource shooter;

        public ShotProjectile(Location location, ProjectileSource shooter) {
            super(EntityType.ARROW, location);
            this.shooter = shooter;
        }

        @Override
        public ProjectileSource getShooter() {
            return shooter;
        }
    }

    public static class DroppedItem extends StandInEntity implements Item {
        private final ItemStack stack;

        public DroppedItem(Location location, ItemStack stack) {
            super(EntityType.DROPPED_ITEM, location);
            this.stack = stack;
        }

        @Override
        public ItemStack getItemStack() {
            return stack;
        }
    }
}

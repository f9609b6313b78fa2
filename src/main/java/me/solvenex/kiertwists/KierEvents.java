/*
 * Applies the current twist to game events. Every handler first checks that task is non-null and
 * then compares twistType, so nothing changes while the game is stopped. It reads state that the
 * command's timer writes: playerUUID as the runner, opBlock and opEntity as loot targets, and the
 * shared opLoot, random and items. Two handlers take EntityDamageByEntityEvent, but each one needs
 * a different twist, so at most one of them acts on a given hit.
 */
package me.solvenex.kiertwists;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class KierEvents implements Listener {
    private final KierTwists kierTwists;

    public KierEvents(KierTwists kierTwists) {
        this.kierTwists = kierTwists;
    }

    @EventHandler
    public void onPlayerSleep(PlayerBedEnterEvent event) {
        if (kierTwists.task != null && kierTwists.twistType.equals(TwistTypes.SWAPPEDBEDS)) {
            if (event.getBed().getWorld().getEnvironment().equals(World.Environment.NORMAL)) {
                event.setCancelled(true);
                event.getBed().setType(Material.AIR);
                Objects.requireNonNull(event.getBed().getLocation().getWorld()).createExplosion(event.getBed().getLocation(), 5.0f, true, true);
            } else {
                event.setCancelled(true);
                event.getPlayer().setBedSpawnLocation(event.getBed().getLocation());
                event.getPlayer().sendMessage("Respawn point set");
            }
        }
    }

    @EventHandler
    public void onPlayerCrouch(PlayerToggleSneakEvent event) {
        if (kierTwists.task != null && kierTwists.twistType.equals(TwistTypes.CROUCHLEVITATION)) {
            // With no runner recorded, anyone's sneak toggles the effect. No UUID equals null, so
            // every online player then levitates, the sneaker included.
            if (kierTwists.playerUUID == null || event.getPlayer().getUniqueId().equals(kierTwists.playerUUID)) {
                if (event.isSneaking()) {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        if (!player.getUniqueId().equals(kierTwists.playerUUID)) {
                            // Integer.MAX_VALUE ticks keeps it on until unsneak, a twist change or stop.
                            // Amplifier 0 is level I, ambient, with no particles.
                            player.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, Integer.MAX_VALUE, 0, true, false));
                        }
                    }
                } else {
                    // Unsneaking removes the effect from the same set of players that sneaking
                    // gave it to.
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        if (!player.getUniqueId().equals(kierTwists.playerUUID)) {
                            player.removePotionEffect(PotionEffectType.LEVITATION);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerShoot(EntityDamageByEntityEvent event) {
        if (kierTwists.task != null && kierTwists.twistType.equals(TwistTypes.BOWSWITCHER)) {
            if (!(event.getDamager() instanceof Projectile)) {
                return;
            }
            ProjectileSource projectileSource = ((Projectile) event.getDamager()).getShooter();
            if (!(projectileSource instanceof Player)) {
                return;
            }
            // Both locations are read before either teleport, so the shooter lands on the target's
            // original spot.
            Location damagerLocation = ((Player) projectileSource).getLocation();
            Location targetLocation = event.getEntity().getLocation();
            event.getEntity().teleport(damagerLocation);
            ((Player) projectileSource).teleport(targetLocation);
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (kierTwists.task == null) {
            return;
        }
        // Only blocks of the drawn material count. Normal drops are suppressed and one loot stack
        // is dropped in their place.
        if (kierTwists.twistType.equals(TwistTypes.OPBLOCK)) {
            if (!event.getBlock().getType().equals(kierTwists.opBlock)) {
                return;
            }

            event.setDropItems(false);
            Objects.requireNonNull(event.getBlock().getLocation().getWorld()).dropItemNaturally(event.getBlock().getLocation(), kierTwists.opLoot.generateLoot());
        } else if (kierTwists.twistType.equals(TwistTypes.RANDOMDROPS)) {
            // Every broken block drops one item of a random material from the items list, with an
            // amount of 1.
            event.setDropItems(false);
            Objects.requireNonNull(event.getBlock().getLocation().getWorld()).dropItem(event.getBlock().getLocation(), new ItemStack(kierTwists.items.get(kierTwists.random.nextInt(kierTwists.items.size()))));
        }
    }

    @EventHandler
    public void onEntityDie(EntityDeathEvent event) {
        if (kierTwists.task != null && kierTwists.twistType.equals(TwistTypes.OPMOB)) {
            if (!event.getEntity().getType().equals(kierTwists.opEntity)) {
                return;
            }
            Objects.requireNonNull(event.getEntity().getLocation().getWorld()).dropItemNaturally(event.getEntity().getLocation(), kierTwists.opLoot.generateLoot());
        }
    }

    @EventHandler
    public void onPlayerDamage(EntityDamageByEntityEvent event) {
        if (kierTwists.task != null && kierTwists.twistType.equals(TwistTypes.KNOCKBACKFISTS)) {
            if (!(event.getDamager() instanceof Player)) {
                return;
            }
            if (!((Player) event.getDamager()).getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
                return;
            }
            // The velocity is the attacker's unit look direction scaled by 100, so looking
            // straight along an axis gives a speed of 100 on that axis.
            event.getEntity().setVelocity(event.getDamager().getLocation().getDirection().multiply(100));
        }
    }
}

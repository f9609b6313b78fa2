/*
 * Runs the kiertwist command, which starts or stops a repeating task that draws a random twist
 * into fields of the shared plugin object. "start" may record the UUID of a named online player
 * and then schedules a sync task. Each run of that task clears what the previous twist left
 * behind, draws a new twist, picks a random living entity type or solid block for the two loot
 * twists, and messages the recorded player. "stop" cancels the task and clears its id and the
 * player UUID. The listener reads the same fields, and a non-null task id is what marks a game as
 * running.
 */
package me.solvenex.kiertwists;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class KierCommand implements CommandExecutor {
    private final KierTwists kierTwists;

    public KierCommand(KierTwists kierTwists) {
        this.kierTwists = kierTwists;
    }

    /**
     * Always returns true, so Bukkit never prints a usage line of its own. Subcommands are matched
     * case-sensitively, so "Start" falls through to the invalid branch.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 1) {
            sender.sendMessage("No Argument Provided");
            sender.sendMessage("/kiertwist start [name]");
            sender.sendMessage("/kiertwist stop");
        } else if (args[0].equals("start")) {
            // A second start is refused while a task id is held, so two timers never run at once.
            if (kierTwists.task == null) {
                if (args.length > 1) {
                    Player player = Bukkit.getPlayer(args[1]);
                    // An unknown or offline name leaves playerUUID as it was, which is null after
                    // a stop or at load.
                    if (player != null) {
                        kierTwists.playerUUID = player.getUniqueId();
                    }
                }

                // The delay is 0 and the period is 6000 ticks, which is five minutes at 20 ticks
                // per second.
                kierTwists.task = Bukkit.getScheduler().scheduleSyncRepeatingTask(kierTwists, () -> {
                    // The player is looked up on every run, so a runner who has logged off just
                    // gets no messages.
                    Player seeingPlayer = Bukkit.getPlayer(kierTwists.playerUUID);
                    TwistTypes oldTwist = kierTwists.twistType;
                    // Draws evenly from the seven constants, so the new twist may be the same as
                    // the current one.
                    kierTwists.twistType = TwistTypes.values()[kierTwists.random.nextInt(TwistTypes.values().length)];
                    // Levitation from the listener lasts Integer.MAX_VALUE ticks, so it is
                    // stripped here. If CROUCHLEVITATION is drawn again, hunters also lose it
                    // until the runner sneaks again.
                    if (oldTwist.equals(TwistTypes.CROUCHLEVITATION)) {
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            player.removePotionEffect(PotionEffectType.LEVITATION);
                        }
                    }
                    if (oldTwist.equals(TwistTypes.OPMOB)) {
                        kierTwists.opEntity = null;
                    }
                    if (oldTwist.equals(TwistTypes.OPBLOCK)) {
                        kierTwists.opBlock = null;
                    }
                    if (kierTwists.twistType.equals(TwistTypes.OPMOB)) {
                        // The candidates are any type whose entity class extends LivingEntity.
                        // Types with a null class are filtered out first so isAssignableFrom is
                        // never passed null.
                        List<EntityType> livingEntities = Arrays.stream(EntityType.values())
                                .filter(type -> type.getEntityClass() != null && LivingEntity.class.isAssignableFrom(type.getEntityClass()))
                                .collect(Collectors.toList());
                        kierTwists.opEntity = livingEntities.get(kierTwists.random.nextInt(livingEntities.size()));
                    } else if (kierTwists.twistType.equals(TwistTypes.OPBLOCK)) {
                        // Legacy constants are excluded so that only current block materials can
                        // become the target.
                        List<Material> blocks = Arrays.stream(Material.values())
                                .filter(material -> material.isBlock() && material.isSolid() && !material.isLegacy())
                                .collect(Collectors.toList());
                        kierTwists.opBlock = blocks.get(kierTwists.random.nextInt(blocks.size()));
                    }
                    if (seeingPlayer != null) {
                        switch (kierTwists.twistType) {
                            case OPMOB ->
                                    seeingPlayer.sendMessage("§a§lNew Twist! §e" + kierTwists.opEntity.name().replace("_", " ") + "§e drop OP loot");
                            case OPBLOCK ->
                                    seeingPlayer.sendMessage("§a§lNew Twist! §e" + kierTwists.opBlock.name().replace("_", " ") + "§e drop OP loot");
                            case BOWSWITCHER -> seeingPlayer.sendMessage("§a§lNew Twist! §eBow Teleporter");
                            case SWAPPEDBEDS -> seeingPlayer.sendMessage("§a§lNew Twist! §eOverworld Beds Explode");
                            case KNOCKBACKFISTS -> seeingPlayer.sendMessage("§a§lNew Twist! §eFists Have 100x Knockback");
                            case CROUCHLEVITATION ->
                                    seeingPlayer.sendMessage("§a§lNew Twist! §eCrouching makes hunters levitate");
                            case RANDOMDROPS ->
                                    seeingPlayer.sendMessage("§a§lNew Twist! §eBlocks drop random and multiplied items");
                            default -> seeingPlayer.sendMessage("§a§lNew Twist! §eUndefined");
                        }
                    }
                }, 0, 6000);
                sender.sendMessage("KierTwists has Started");
            } else {
                sender.sendMessage("KierTwists is already running.");
            }
        } else if (args[0].equals("stop")) {
            if (kierTwists.task != null) {
                Bukkit.getScheduler().cancelTask(kierTwists.task);
                kierTwists.task = null;
                // twistType, opBlock and opEntity are left as they are. The listener ignores them
                // because every handler checks task first.
                kierTwists.playerUUID = null;
                // The listener no longer sees the runner unsneak, so levitation is undone here.
                if (kierTwists.twistType.equals(TwistTypes.CROUCHLEVITATION)) {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        player.removePotionEffect(PotionEffectType.LEVITATION);
                    }
                }
                sender.sendMessage("KierTwists has Stopped");
            } else {
                sender.sendMessage("KierTwists is not currently running.");
            }
        } else {
            sender.sendMessage("Invalid Command Provided");
            sender.sendMessage("/kiertwist start [name]");
            sender.sendMessage("/kiertwist stop");
        }
        return true;
    }
}

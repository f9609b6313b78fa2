/*
 * Drives the plug-in through a StandInServer: load builds a fresh server, run dispatches a command
 * line and collects its replies, ticks advances the scheduler, and call fires an event at every
 * registered handler and hands it back. Assertions then read what the server recorded: messages,
 * potion effects, positions, velocities, drops and explosions. startWith sets the twist, chosen
 * block, chosen mob and loot seed right after a start, and since no tick follows, the rotation
 * never replaces them. assertOneLootDrop reuses that seed 3 to predict the dropped stack.
 */
package me.solvenex.kiertwists;

import static me.solvenex.kiertwists.TwistTypes.*;
import static org.bukkit.Material.*;
import static org.bukkit.potion.PotionEffectType.LEVITATION;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInBlock;
import org.bukkit.StandInEntity.LivingMob;
import org.bukkit.StandInEntity.ShotProjectile;
import org.bukkit.StandInPlayer;
import org.bukkit.StandInServer;
import org.bukkit.StandInWorld;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The plug-in's jobs, each on a fresh stand-in server that loads it from plugin.yml. */
class KierTwistsTest {
    /**
     * Compared with an entity's velocity to tell whether a hit moved it; every StandInEntity
     * starts with a zero velocity.
     */
    private static final Vector STILL = new Vector(0, 0, 0);
    private StandInServer server;
    private KierTwists plugin;
    private StandInPlayer alice;
    private StandInPlayer bob;

    /**
     * Also called once per twist by the last test; start puts Alice at x 0 and Bob at x 10.
     */
    @BeforeEach
    void load() throws Exception {
        server = StandInServer.start("Alice", "Bob");
        plugin = (KierTwists) server.plugin;
        alice = server.players.get(0);
        bob = server.players.get(1);
    }

    /**
     * The sender is the list itself, so replies come back to the test instead of reaching a
     * player.
     */
    private List<String> run(String commandLine) {
        List<String> replies = new ArrayList<>();
        Bukkit.dispatchCommand(replies::add, commandLine);
        return replies;
    }

    private void ticks(int count) {
        for (int tick = 0; tick < count; tick++) {
            server.tick();
        }
    }

    /**
     * Alice becomes the runner, so listeners that single out the runner act on her moves.
     */
    private void startWith(TwistTypes twist) {
        run("kiertwist start Alice");
        plugin.twistType = twist;
        plugin.opBlock = STONE;
        plugin.opEntity = EntityType.ZOMBIE;
        plugin.opLoot = new OPLoot(new Random(3));
    }

    /**
     * Returns the same object so a test can read what the handlers set on it, such as isCancelled.
     */
    private <T> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Location is a record, so at(0) equals Alice's starting place.
     */
    private Location at(double x) {
        return new Location(server.overworld, x, 64, 0, 0, 0);
    }

    /**
     * false means a listener turned off the block's own drops, as OPBLOCK and RANDOMDROPS do when
     * they drop something else.
     */
    private boolean dropsItems(Material type) {
        return call(new BlockBreakEvent(new StandInBlock(type, at(5)))).isDropItems();
    }

    private void assertOneLootDrop() {
        // The first stack of an OPLoot seeded as startWith seeds it.
        ItemStack expected = new OPLoot(new Random(3)).generateLoot();
        ItemStack dropped = server.overworld.drops.get(0).getItemStack();
        assertEquals(List.of(1, expected.getType(), expected.getAmount()), List.of(server.overworld.drops.size(), dropped.getType(), dropped.getAmount()));
    }

    @Test
    void loadRegistersTheListenerAndTheCommand() {
        assertInstanceOf(KierCommand.class, Bukkit.getPluginCommand("kiertwist").getExecutor());
        // registerEvents adds one entry per one-parameter @EventHandler method, so this counts
        // handler methods, not listeners.
        assertEquals(6, server.handlers.size());
        assertInstanceOf(KierEvents.class, server.handlers.get(0).getValue());
    }

    @Test
    void noOrUnknownArgumentPrintsTheUsage() {
        assertEquals(List.of("No Argument Provided", "/kiertwist start [name]", "/kiertwist stop"), run("kiertwist"));
        // dispatchCommand strips a leading slash, so this reaches the executor with the single
        // argument go.
        assertEquals(List.of("Invalid Command Provided", "/kiertwist start [name]", "/kiertwist stop"), run("/kiertwist go"));
    }

    @Test
    void startRemembersTheRunnerAndRepeatsEvery6000Ticks() {
        assertEquals(List.of("KierTwists has Started"), run("kiertwist start Alice"));
        // The task first runs on tick 1, so 6000 ticks hold one run and tick 6001 brings the
        // second.
        ticks(6000);
        assertEquals(1, alice.messages.size());
        ticks(1);
        assertEquals(2, alice.messages.size());
        assertEquals(List.of("KierTwists is already running."), run("kiertwist start Bob"));
        assertEquals(alice.getUniqueId(), plugin.playerUUID);
    }

    @Test
    void stopCancelsTheTaskAndForgetsTheRunner() {
        run("kiertwist start Alice");
        assertEquals(List.of("KierTwists has Stopped"), run("kiertwist stop"));
        // Leaving OPMOB, a rotation would replace this type, which is not a living one.
        plugin.twistType = OPMOB;
        plugin.opEntity = EntityType.UNKNOWN;
        // Had the task survived, its runs due at ticks 1, 6001 and 12001 would all fall inside
        // these ticks.
        ticks(12001);
        assertEquals(EntityType.UNKNOWN, plugin.opEntity);
        assertEquals(List.of("KierTwists is not currently running."), run("kiertwist stop"));
        // Started again with no runner, the twist changes, announced to no one.
        run("kiertwist start");
        // The server's tick count goes on from 12001, so the new task's first run is the very next
        // tick.
        ticks(1);
        assertNotEquals(EntityType.UNKNOWN, plugin.opEntity);
        // The first run was stopped before its first tick, so Alice never received an
        // announcement.
        assertEquals(List.of(), alice.messages);
    }

    @Test
    void rotationPicksEveryTwistUndoesTheOldOneAndTellsTheRunner() {
        plugin.random = new Random(7);
        run("kiertwist start Alice");
        Map<TwistTypes, String> named = Map.of(SWAPPEDBEDS, "Overworld Beds Explode",
                RANDOMDROPS, "Blocks drop random and multiplied items", KNOCKBACKFISTS, "Fists Have 100x Knockback",
                CROUCHLEVITATION, "Crouching makes hunters levitate", BOWSWITCHER, "Bow Teleporter");
        Set<TwistTypes> seen = EnumSet.noneOf(TwistTypes.class);
        for (int period = 0; period < 100; period++) {
            TwistTypes old = plugin.twistType;
            // Potion effects on these mobs keep only their type and never run out, so the effect
            // lasts until something removes it.
            bob.addPotionEffect(new PotionEffect(LEVITATION, 100, 0, true, false));
            // One tick reaches the first run, then 6000 reach each next one, so period n's message
            // sits at index n.
            ticks(period == 0 ? 1 : 6000);
            TwistTypes twist = plugin.twistType;
            seen.add(twist);
            // Bob loses levitation only in the rotation that leaves CROUCHLEVITATION.
            assertEquals(old != CROUCHLEVITATION, bob.hasPotionEffect(LEVITATION));
            assertEquals(twist == OPMOB, plugin.opEntity != null && LivingEntity.class.isAssignableFrom(plugin.opEntity.getEntityClass()));
            // In this Material enum a solid, non-legacy block is one of STONE, DIRT or RED_BED.
            assertEquals(twist == OPBLOCK, plugin.opBlock != null && plugin.opBlock.isSolid() && !plugin.opBlock.isLegacy());
            String name = switch (twist) {
                // Underscores become spaces, so a picked RED_BED is announced as RED BED.
                case OPMOB -> plugin.opEntity.name().replace("_", " ") + "§e drop OP loot";
                case OPBLOCK -> plugin.opBlock.name().replace("_", " ") + "§e drop OP loot";
                default -> named.get(twist);
            };
            assertEquals("§a§lNew Twist! §e" + name, alice.messages.get(period));
        }
        assertEquals(EnumSet.allOf(TwistTypes.class), seen);
    }

    @Test
    void swappedBedsExplodeInTheOverworldAndSetTheSpawnElsewhere() {
        startWith(SWAPPEDBEDS);
        StandInBlock bed = new StandInBlock(RED_BED, at(5));
        // A refused entry, the bed turned to AIR and a power-5 explosion with fire and block
        // breaking at its spot.
        assertTrue(call(new PlayerBedEnterEvent(alice, bed)).isCancelled());
        assertEquals(AIR, bed.getType());
        assertEquals(List.of(new StandInWorld.Explosion(at(5), 5, true, true)), server.overworld.explosions);

        // Not the server's overworld, so here only the NETHER environment differs from the first
        // case.
        StandInWorld nether = new StandInWorld(World.Environment.NETHER);
        bed = new StandInBlock(RED_BED, new Location(nether, 1, 2, 3, 0, 0));
        assertTrue(call(new PlayerBedEnterEvent(alice, bed)).isCancelled());
        assertEquals(List.of(RED_BED, bed.getLocation(), List.of("Respawn point set"), List.of()),
                List.of(bed.getType(), alice.bedSpawnLocation, alice.messages, nether.explosions));
    }

    @Test
    void crouchLevitationLiftsTheOthersWhileTheRunnerSneaks() {
        startWith(CROUCHLEVITATION);
        call(new PlayerToggleSneakEvent(bob, true));
        assertFalse(alice.hasPotionEffect(LEVITATION));
        call(new PlayerToggleSneakEvent(alice, true));
        assertEquals(List.of(false, true), List.of(alice.hasPotionEffect(LEVITATION), bob.hasPotionEffect(LEVITATION)));
        call(new PlayerToggleSneakEvent(alice, false));
        assertFalse(bob.hasPotionEffect(LEVITATION));
        // Stopped mid-sneak, the others come down.
        call(new PlayerToggleSneakEvent(alice, true));
        run("kiertwist stop");
        assertFalse(bob.hasPotionEffect(LEVITATION));
        // A start with no name has no runner, so after this any player's sneak lifts every player,
        // the sneaker too.
        run("kiertwist start");
        plugin.twistType = CROUCHLEVITATION;
        call(new PlayerToggleSneakEvent(bob, true));
        assertTrue(alice.hasPotionEffect(LEVITATION) && bob.hasPotionEffect(LEVITATION));
    }

    @Test
    void bowSwitcherSwapsThePlayerShooterAndTheTarget() {
        startWith(BOWSWITCHER);
        LivingMob zombie = new LivingMob(EntityType.ZOMBIE, at(50));
        // A melee hit and an arrow with no shooter both leave the zombie where it stood.
        call(new EntityDamageByEntityEvent(alice, zombie));
        call(new EntityDamageByEntityEvent(new ShotProjectile(at(40), null), zombie));
        assertEquals(at(50), zombie.getLocation());
        call(new EntityDamageByEntityEvent(new ShotProjectile(at(40), alice), zombie));
        // Zombie and Alice trade places, x 50 and x 0; the arrow's own x 40 plays no part.
        assertEquals(List.of(at(0), at(50)), List.of(zombie.getLocation(), alice.getLocation()));
    }

    @Test
    void opBlockReplacesTheChosenBlocksDropsWithLoot() {
        startWith(OPBLOCK);
        // STONE is the picked block, so its own drops are turned off and one loot stack takes
        // their place.
        assertFalse(dropsItems(STONE));
        assertOneLootDrop();
    }

    @Test
    void randomDropsReplaceAnyBlocksDropsWithOneRandomItem() {
        startWith(RANDOMDROPS);
        // DIRT was not picked, yet its drops are replaced by one holdable item of amount 1 at the
        // block.
        assertFalse(dropsItems(DIRT));
        ItemStack dropped = server.overworld.drops.get(0).getItemStack();
        assertEquals(List.of(1, at(5), 1, true), List.of(server.overworld.drops.size(),
                server.overworld.drops.get(0).getLocation(), dropped.getAmount(), dropped.getType().isItem()));
    }

    @Test
    void opMobAddsLootToTheChosenMobsDrops() {
        startWith(OPMOB);
        call(new EntityDeathEvent(new LivingMob(EntityType.COW, at(5))));
        call(new EntityDeathEvent(new LivingMob(EntityType.ZOMBIE, at(5))));
        assertOneLootDrop();
    }

    @Test
    void knockbackFistsThrowTheTargetWhereTheBareHandedPlayerFaces() {
        startWith(KNOCKBACKFISTS);
        // Yaw 90 and pitch -30 face about (-0.866, 0.5, 0), so the bare-handed hit below sends the
        // zombie at about (-86.6, 50, 0).
        alice.teleport(new Location(server.overworld, 0, 64, 0, 90, -30));
        LivingMob zombie = new LivingMob(EntityType.ZOMBIE, at(5));
        call(new EntityDamageByEntityEvent(zombie, bob));
        alice.mainHand = new ItemStack(DIAMOND_SWORD);
        call(new EntityDamageByEntityEvent(alice, zombie));
        assertEquals(List.of(STILL, STILL), List.of(bob.velocity, zombie.velocity));
        alice.mainHand = new ItemStack(AIR);
        call(new EntityDamageByEntityEvent(alice, zombie));
        assertEquals(alice.getLocation().getDirection().multiply(100), zombie.velocity);
    }

    @Test
    void opLootRollsEveryRewardWithinItsStatedRange() {
        // Each reward as "TYPE amount/Unbreaking/Protection/Sharpness/Riptide/Efficiency".
        String rewards = String.join("|", "ENDER_PEARL [1-3]/0/0/0/0/0", "GOLDEN_APPLE [3-5]/0/0/0/0/0",
                "GOLDEN_CARROT (16|32)/0/0/0/0/0", "(IRON_INGOT|DIAMOND) ([6-9]|10)/0/0/0/0/0",
                "(IRON|DIAMOND)_(HELMET|CHESTPLATE|LEGGINGS|BOOTS) 1/3/[0-5]/0/0/0",
                "(IRON|DIAMOND)_(AXE|SWORD) 1/0/0/[0-5]/0/0", "TRIDENT 1/3/0/0/3/0", "DIAMOND_PICKAXE 1/3/0/0/0/([5-9]|10)");
        OPLoot loot = new OPLoot(new Random(42));
        Set<String> rolled = new HashSet<>();
        for (int draw = 0; draw < 5000; draw++) {
            ItemStack stack = loot.generateLoot();
            StringBuilder roll = new StringBuilder(stack.getType() + " " + stack.getAmount());
            for (Enchantment enchantment : Enchantment.values()) {
                // Levels follow Enchantment's declared order, which the pattern's five
                // slash-separated fields mirror; an absent enchantment reads 0.
                roll.append('/').append(stack.getEnchantmentLevel(enchantment));
            }
            assertTrue(roll.toString().matches(rewards), roll.toString());
            rolled.add(roll.toString());
        }
        // As many as the patterns allow, so every amount and level came up.
        assertEquals(97, rolled.size());
    }

    @Test
    void everyListenerActsOnlyWhileRunningAndForItsOwnTwist() throws Exception {
        for (TwistTypes twist : TwistTypes.values()) {
            load();
            startWith(twist);
            twistsActing().forEach((owner, acted) -> assertEquals(owner == twist, acted, owner + " under " + twist));
            run("kiertwist stop");
            twistsActing().forEach((owner, acted) -> assertFalse(acted, owner + " stopped under " + twist));
        }
    }

    /** Fires an event of each kind and tells, per twist, whether its own was changed. */
    private Map<TwistTypes, Boolean> twistsActing() {
        // A new zombie at x 50 each call and Bob cleared of levitation, so only this call's events
        // can move, push or lift them.
        LivingMob zombie = new LivingMob(EntityType.ZOMBIE, at(50));
        bob.removePotionEffect(LEVITATION);
        call(new PlayerToggleSneakEvent(alice, true));
        call(new EntityDamageByEntityEvent(new ShotProjectile(at(40), alice), zombie));
        call(new EntityDamageByEntityEvent(alice, zombie));
        int drops = server.overworld.drops.size();
        call(new EntityDeathEvent(zombie));
        // OPMOB's drop is counted before any block is broken.
        return Map.of(OPMOB, server.overworld.drops.size() > drops,
                SWAPPEDBEDS, call(new PlayerBedEnterEvent(alice, new StandInBlock(RED_BED, at(5)))).isCancelled(),
                CROUCHLEVITATION, bob.hasPotionEffect(LEVITATION),
                BOWSWITCHER, !zombie.getLocation().equals(at(50)),
                KNOCKBACKFISTS, !zombie.velocity.equals(STILL),
                // RANDOMDROPS takes every block, OPBLOCK only the chosen STONE.
                RANDOMDROPS, !dropsItems(DIRT),
                OPBLOCK, dropsItems(DIRT) && !dropsItems(STONE));
    }
}

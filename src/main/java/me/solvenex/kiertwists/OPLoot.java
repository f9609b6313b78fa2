/*
 * Builds one reward stack per call by picking one of 13 equally likely cases with the shared
 * Random: stacks of pearls, golden apples, golden carrots, iron or diamonds, enchanted armour or
 * weapons, a trident, or a pickaxe. The command's timer uses the same Random. Both the OPBLOCK and
 * OPMOB handlers call generateLoot for their drops.
 */
package me.solvenex.kiertwists;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class OPLoot {
    private final Random random;

    public OPLoot(Random random) {
        this.random = random;
    }

    /**
     * Returns a new stack on each call. Enchantments are added with addUnsafeEnchantment, which
     * skips the checks on item type and level.
     */
    public final ItemStack generateLoot() {
        ItemStack item;
        // nextInt(13) yields 0 through 12, so each case has a 1 in 13 chance.
        switch (random.nextInt(13)) { // max 12
            // Counts: pearls 1 to 3, golden apples 3 to 5, golden carrots 16 or 32, iron 6 to 10,
            // and diamonds 6 to 10.
            case 0 -> item = new ItemStack(Material.ENDER_PEARL, random.nextInt(3) + 1);
            case 1 -> item = new ItemStack(Material.GOLDEN_APPLE, random.nextInt(3) + 3);
            case 2 -> item = new ItemStack(Material.GOLDEN_CARROT, (random.nextInt(2) + 1) * 16);
            case 3 -> item = new ItemStack(Material.IRON_INGOT, random.nextInt(5) + 6);
            case 4 -> item = new ItemStack(Material.DIAMOND, random.nextInt(5) + 6);
            case 5 -> { // Helmet
                // A result of 1 gives iron and 0 gives diamond, half each. The armour, axe and
                // sword cases all use this split.
                if (random.nextInt(2) == 1) {
                    item = new ItemStack(Material.IRON_HELMET);
                } else {
                    item = new ItemStack(Material.DIAMOND_HELMET);
                }
                item.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                // The protection level is drawn from 0 to 5, and Unbreaking is fixed at 3.
                item.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, random.nextInt(6));
            }
            case 6 -> { // chestplate
                if (random.nextInt(2) == 1) {
                    item = new ItemStack(Material.IRON_CHESTPLATE);
                } else {
                    item = new ItemStack(Material.DIAMOND_CHESTPLATE);
                }
                item.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                item.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, random.nextInt(6));
            }
            case 7 -> { // leggings
                if (random.nextInt(2) == 1) {
                    item = new ItemStack(Material.IRON_LEGGINGS);
                } else {
                    item = new ItemStack(Material.DIAMOND_LEGGINGS);
                }
                item.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                item.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, random.nextInt(6));
            }
            case 8 -> { // boots
                if (random.nextInt(2) == 1) {
                    item = new ItemStack(Material.IRON_BOOTS);
                } else {
                    item = new ItemStack(Material.DIAMOND_BOOTS);
                }
                item.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                item.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, random.nextInt(6));
            }
            case 9 -> { // Axe
                if (random.nextInt(2) == 1) {
                    item = new ItemStack(Material.IRON_AXE);
                } else {
                    item = new ItemStack(Material.DIAMOND_AXE);
                }
                // The sharpness level is drawn from 0 to 5, with no Unbreaking added.
                item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, random.nextInt(6));
            }
            case 10 -> { // Sword
                if (random.nextInt(2) == 1) {
                    item = new ItemStack(Material.IRON_SWORD);
                } else {
                    item = new ItemStack(Material.DIAMOND_SWORD);
                }
                item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, random.nextInt(6));
            }
            case 11 -> {
                item = new ItemStack(Material.TRIDENT);
                // Riptide is fixed at 3 and Unbreaking at 3.
                item.addUnsafeEnchantment(Enchantment.RIPTIDE, 3);
                item.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
            }
            case 12 -> {
                item = new ItemStack(Material.DIAMOND_PICKAXE);
                // Efficiency is drawn from 5 to 10. For example, a draw of 2 gives level 7, which
                // is past the normal cap of V.
                item.addUnsafeEnchantment(Enchantment.DIG_SPEED, random.nextInt(6) + 5);
                item.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
            }
            default -> item = new ItemStack(Material.AIR);
        }
        return item;
    }
}

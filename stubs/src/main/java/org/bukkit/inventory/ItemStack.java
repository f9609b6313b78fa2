package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/** Stand-in for the Bukkit API. */
public class ItemStack {
    /**
     * Type and amount are fixed here; Bukkit's ItemStack also offers setType and setAmount.
     */
    private final Material type;
    private final int amount;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }
}

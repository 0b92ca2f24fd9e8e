// Stand-in for Bukkit's ItemMeta: an item's display name and enchantments.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	String displayName;

	/**
	 * Stores any level and ignores the flag, which Bukkit checks against the enchantment's
	 * maximum.
	 */
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchantment, level);
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public String toString() {
		String text = displayName == null ? "" : " \"" + displayName + "\"";
		for (Map.Entry<Enchantment, Integer> enchant : enchants.entrySet()) {
			text += " " + enchant.getKey() + " " + enchant.getValue();
		}
		return text;
	}
}

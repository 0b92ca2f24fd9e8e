// Stand-in for Bukkit's Enchantment: the enchantments that the plug-in maps to and its config.yml names.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL, PROTECTION_ENVIRONMENTAL, DURABILITY, DAMAGE_UNDEAD, FIRE_ASPECT;

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) {
			if (enchantment.name().equals(name)) {
				return enchantment;
			}
		}
		return null;
	}
}

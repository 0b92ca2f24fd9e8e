// Stand-in for Bukkit's Material: the blocks and items that the plug-in and its config.yml name.
package org.bukkit;

public enum Material {
	AIR, BEDROCK, OBSIDIAN, DIAMOND_SWORD, DIAMOND_CHESTPLATE;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}

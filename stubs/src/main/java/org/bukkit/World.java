// Stand-in for a Minecraft world: its blocks (AIR until set), dropped items and lightning, printed on the console.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	final String name;
	final Map<String, Block> blocks = new HashMap<String, Block>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}

	/**
	 * Prints only; Bukkit spawns the dropped Item and returns it.
	 */
	public void dropItem(Location location, ItemStack item) {
		System.out.println("drop " + item + " at " + at(location));
	}

	public void strikeLightningEffect(Location location) {
		System.out.println("lightning at " + at(location));
	}

	static String at(Location location) {
		return location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
	}
}

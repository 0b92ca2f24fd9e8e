// Stand-in for Bukkit's Player: a player in one of the stand-in server's worlds; what it is sent or given is printed.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	World world;
	boolean sneaking;
	GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, World world) {
		super(name);
		this.world = world;
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public World getWorld() {
		return world;
	}

	public void teleport(Location location) {
		world = location.getWorld();
	}

	public Inventory getInventory() {
		return new Inventory();
	}

	public class Inventory {
		/**
		 * Only prints the item; Bukkit's addItem stores it and returns what did not fit.
		 */
		public void addItem(ItemStack item) {
			System.out.println(getName() + " gets " + item);
		}
	}
}

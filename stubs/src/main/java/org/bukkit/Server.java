// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names and lets a person drive it from the console.
package org.bukkit;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	final YamlConfiguration description = JavaPlugin.resource("plugin.yml");
	final Map<String, World> worlds = Map.of("world", new World("world"), "world_nether", new World("world_nether"));
	final Map<String, Player> players = new HashMap<String, Player>();
	final PluginManager pluginManager = new PluginManager("HolographicDisplays");
	final BukkitScheduler scheduler = new BukkitScheduler();
	final CommandSender console = new CommandSender("CONSOLE");
	JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.line(line);
			} catch (RuntimeException e) {
				System.out.println("Error in '" + line + "': " + e);
			}
		}
		server.stop();
	}

	public void start() throws ReflectiveOperationException {
		Bukkit.server = this;
		console.setOp(true);
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.setEnabled(true);
	}

	public void stop() {
		plugin.setEnabled(false);
	}

	public void line(String line) {
		String[] w = line.trim().split(" +");
		switch (w[0]) {
		case "place":
			Block placed = block(w);
			placed.setType(Material.valueOf(w[5]));
			Player player = player(w[1]);
			player.setSneaking(w.length > 6 && w[6].equals("sneak"));
			pluginManager.callEvent(new BlockPlaceEvent(placed, player));
			player.setSneaking(false);
			break;
		case "break":
			BlockBreakEvent event = new BlockBreakEvent(block(w), player(w[1]));
			pluginManager.callEvent(event);
			// An uncancelled break only sets AIR here; a real server would also drop the block's
			// items.
			if (!event.isCancelled()) {
				event.getBlock().setType(Material.AIR);
			}
			break;
		case "as":
			dispatchCommand(player(w[1]), line.trim().split(" +", 3)[2]);
			break;
		case "world":
			player(w[1]).teleport(new Location(getWorld(w[2]), 0, 0, 0));
			break;
		case "op":
			player(w[1]).setOp(true);
			break;
		case "gamemode":
			player(w[2]).setGameMode(GameMode.valueOf(w[1].toUpperCase()));
			break;
		case "tick":
			scheduler.tick(Long.parseLong(w[1]));
			break;
		case "holograms":
			for (Hologram hologram : HologramsAPI.getHolograms(plugin)) {
				System.out.println(hologram);
			}
			break;
		default:
			dispatchCommand(console, line.trim());
		}
	}

	Block block(String[] w) {
		return player(w[1]).getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}

	Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, getWorld("world")));
	}

	public Command getPluginCommand(String name) {
		return description.isConfigurationSection("commands." + name) ? new Command(name) : null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * Prints the message once; Bukkit sends it to every online player and to the console.
	 */
	public int broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
		return players.size();
	}

	/**
	 * Only commands from plugin.yml are known here, so others such as give print an
	 * unknown-command line, while a real server would run its built-in commands.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] w = line.split(" +");
		Command command = getPluginCommand(w[0]);
		if (command == null) {
			System.out.println("Unknown command: " + line);
			return false;
		}
		return plugin.onCommand(sender, command, w[0], Arrays.copyOfRange(w, 1, w.length));
	}
}

// Stand-in for Bukkit's JavaPlugin: the plug-in's data folder, its config.yml (with the jar's as defaults) and its state.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	private static JavaPlugin plugin;
	private final String name = resource("plugin.yml").getString("name");
	private final File dataFolder = new File("plugins", name);
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;
	private boolean enabled;

	public JavaPlugin() {
		plugin = this;
	}

	public static org.bspfsystems.yamlconfiguration.file.YamlConfiguration resource(String file) {
		return org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(
				new InputStreamReader(JavaPlugin.class.getResourceAsStream("/" + file), StandardCharsets.UTF_8));
	}

	/**
	 * Returns the last plugin constructed, whatever the type; Bukkit looks up the plugin loaded
	 * from the given class and throws if there is none.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(plugin);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * A plain logger named after the plugin; Bukkit gives a PluginLogger that prefixes each
	 * message with the plugin name.
	 */
	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		config.setDefaults(resource("config.yml"));
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try {
				dataFolder.mkdirs();
				Files.copy(JavaPlugin.class.getResourceAsStream("/config.yml"), configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}

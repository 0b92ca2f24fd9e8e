// Stand-in for Bukkit's YamlConfiguration: reads and writes YAML through org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				config.load(file);
			} catch (Exception e) {
				// Prints the failure to standard output, where tests capture it; Bukkit logs it
				// instead.
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	public String saveToString() {
		org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
		copy(this, yaml);
		return yaml.saveToString();
	}

	public void loadFromString(String text) throws InvalidConfigurationException {
		org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
		yaml.loadFromString(text);
		copy(yaml, this);
	}

	static void copy(ConfigurationSection from, ConfigurationSection to) {
		for (Map.Entry<String, Object> value : from.getValues(true).entrySet()) {
			if (value.getValue() instanceof ConfigurationSection) {
				to.createSection(value.getKey());
			} else {
				to.set(value.getKey(), value.getValue());
			}
		}
	}
}

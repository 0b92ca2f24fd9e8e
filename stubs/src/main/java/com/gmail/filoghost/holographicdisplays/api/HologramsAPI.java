// Stand-in for the HolographicDisplays plug-in's API: each plug-in's holograms, kept in memory.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {
	static final Map<Plugin, List<Hologram>> holograms = new HashMap<Plugin, List<Hologram>>();

	public static Hologram createHologram(Plugin plugin, Location location) {
		Hologram hologram = new Hologram(holograms.computeIfAbsent(plugin, p -> new ArrayList<Hologram>()), location);
		hologram.owner.add(hologram);
		return hologram;
	}

	public static List<Hologram> getHolograms(Plugin plugin) {
		return new ArrayList<Hologram>(holograms.getOrDefault(plugin, new ArrayList<Hologram>()));
	}
}

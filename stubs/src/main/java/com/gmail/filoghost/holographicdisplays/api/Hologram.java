// Stand-in for the HolographicDisplays plug-in's Hologram: lines of text floating at a location.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Hologram {
	final List<Hologram> owner;
	final Location location;
	final List<String> lines = new ArrayList<String>();

	Hologram(List<Hologram> owner, Location location) {
		this.owner = owner;
		this.location = location;
	}

	public void appendTextLine(String text) {
		lines.add(text);
	}

	public void insertTextLine(int index, String text) {
		lines.add(index, text);
	}

	public void removeLine(int index) {
		lines.remove(index);
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * This only removes it from its plugin's list; the real API also removes it from the world.
	 */
	public void delete() {
		owner.remove(this);
	}

	public String toString() {
		String text = "hologram " + location;
		for (int i = 0; i < lines.size(); i++) {
			text += "\n  " + i + ": " + lines.get(i);
		}
		return text;
	}
}

// Stand-in for Bukkit's BukkitScheduler: time passes only by tick; a task runs once its delay in ticks is over.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	final TreeMap<Long, List<Runnable>> tasks = new TreeMap<Long, List<Runnable>>();
	long now;
	int count;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(now + Math.max(delay, 1), t -> new ArrayList<Runnable>()).add(task);
		return ++count;
	}

	public void tick(long ticks) {
		long end = now + ticks;
		while (!tasks.isEmpty() && tasks.firstKey() <= end) {
			Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry();
			now = due.getKey();
			due.getValue().forEach(Runnable::run);
		}
		now = end;
	}
}

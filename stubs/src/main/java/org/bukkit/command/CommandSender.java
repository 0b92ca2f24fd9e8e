// Stand-in for Bukkit's CommandSender: the console, or a player; it has every permission only once op'd.
package org.bukkit.command;

public class CommandSender {
	final String name;
	boolean op;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * The name is ignored; Bukkit checks each permission separately.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}

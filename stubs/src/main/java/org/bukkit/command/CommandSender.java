// Stand-in for the Bukkit API, because none is served here.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
	boolean hasPermission(String name);
	boolean isOp();
}

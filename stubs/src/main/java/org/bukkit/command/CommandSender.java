// Bukkit API stand-in.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	// The console has all.
	default boolean hasPermission(String permission) {
		return true;
	}
}

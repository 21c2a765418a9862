// Stand-in for the Bukkit API's command sender: a player or the server console.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}

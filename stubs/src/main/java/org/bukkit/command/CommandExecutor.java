// Stand-in for the Bukkit API's command handler. Returning false makes the server show the usage.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

// Stand-in for the Bukkit API's player, online or not.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}

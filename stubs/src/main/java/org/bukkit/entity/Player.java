// Stand-in for the Bukkit API's online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Has five of Bukkit's many Player methods.
 */
public interface Player extends OfflinePlayer, CommandSender {

	PlayerInventory getInventory();

	boolean hasPermission(String name);

	void playSound(Location location, Sound sound, float volume, float pitch);

	Location getLocation();

	void giveExp(int amount);
}

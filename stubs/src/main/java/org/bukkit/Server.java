// Stand-in for the Bukkit API's server: what the static Bukkit class hands on to.
package org.bukkit;

import org.bukkit.plugin.ServicesManager;

public interface Server {

	/** The online player of that name, else an offline one of that name. */
	OfflinePlayer getOfflinePlayer(String name);

	ServicesManager getServicesManager();
}

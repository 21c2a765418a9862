// Stand-in for the Bukkit API's static entry point: hands the plug-in's calls on to the running server.
package org.bukkit;

import org.bukkit.plugin.ServicesManager;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static ServicesManager getServicesManager() {
		return server.getServicesManager();
	}
}

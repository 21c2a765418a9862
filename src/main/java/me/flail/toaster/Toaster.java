package me.flail.toaster;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: writes the default config.yml and Items.yml, takes Vault's economy and
 * sets the command executors.
 */
public class Toaster extends JavaPlugin {
	
	private FileConfiguration itemNames;
	private Economy economy;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		File itemsFile = new File(getDataFolder(), "Items.yml");
		if(!itemsFile.exists()) {
			saveResource("Items.yml", false);
		}
		itemNames = YamlConfiguration.loadConfiguration(itemsFile);
		
		// Vault hands the economy plugin's Economy to the server's services.
		economy = Bukkit.getServicesManager().load(Economy.class);
		
		getCommand("cook").setExecutor(new CookCommand());
		getCommand("smelt").setExecutor(new SmeltCommand());
		getCommand("oven").setExecutor(new Commands());
	}
	
	public FileConfiguration getItemNamesConfig() {
		return itemNames;
	}
	
	public Economy getEconomy() {
		return economy;
	}

}

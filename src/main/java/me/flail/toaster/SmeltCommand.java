/*
 * Converts the stack held in a player's main hand into its smelted result. It charges money
 * through a Vault Economy and grants experience, both scaled by stack size. Messages come from the
 * plugin's main config. The per-item Enabled flags, Exp and Cost values come from the item names
 * config. The held material's enum name picks one of ten branches, and each branch runs the same
 * sequence: check the enabled flag, check the balance, then swap the hand item, withdraw money,
 * give experience, send a message and play a sound.
 */
package me.flail.toaster;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Command handler with no fields: every value is re-read from the plugin and its configs on each
 * invocation, so config edits apply to the next command.
 */
public class SmeltCommand implements CommandExecutor {
	
	/**
	 * The suppression applies to the whole method body, not to a single call.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Lowercasing the registered command name makes the comparison with "smelt"
		// case-insensitive; the typed label is ignored, so any alias of the same command also
		// matches.
		String cmd = command.getName().toLowerCase();
		// Uses Bukkit's static plugin lookup to reach the running Toaster instance instead of
		// holding a reference.
		Toaster plugin = Toaster.getPlugin(Toaster.class);
		Economy eco = plugin.getEconomy();
		
		// Non-player senders such as the console receive no message and fall straight through to
		// the final return.
		if(sender instanceof Player) {
			Player player = (Player) sender;
			// Each "&" becomes the section sign Minecraft uses for colour codes. These four keys
			// must exist, since a missing one yields null and the replace call would throw before
			// any output.
			String prefix = plugin.getConfig().getString("Prefix").replace("&", "§") + " ";
			String noPermission = plugin.getConfig().getString("NoPermissionMessage").replace("&", "§");
			String cannotSmelt = plugin.getConfig().getString("CannotSmelt").replace("&", "§");
			String cannotAffordMessage = plugin.getConfig().getString("CannotAffordSmelt").replace("&", "§");

			// Holds one section per smeltable item (Clay, Coal, Lapis, ...), each with Enabled,
			// Exp and Cost entries.
			FileConfiguration items = plugin.getItemNamesConfig();
			
			if(cmd.equals("smelt")) {
				ItemStack playerItem = player.getInventory().getItemInMainHand();
				PlayerInventory pInv = player.getInventory();
				
				// All ten flags are read up front even though only one is used; a missing Enabled
				// key reads as false, so that item is treated as disabled.
				boolean clay = items.getBoolean("Clay.Enabled");
				boolean coal = items.getBoolean("Coal.Enabled");
				boolean iron = items.getBoolean("Iron.Enabled");
				boolean gold = items.getBoolean("Gold.Enabled");
				boolean redstone = items.getBoolean("Redstone.Enabled");
				boolean lapis = items.getBoolean("Lapis.Enabled");
				boolean diamond = items.getBoolean("Diamond.Enabled");
				boolean emerald = items.getBoolean("Emerald.Enabled");
				boolean quartz = items.getBoolean("NetherQuartz.Enabled");
				boolean obsidian = items.getBoolean("Obsidian.Enabled");
				
				// The enum constant name (for example "IRON_ORE") is compared against literal
				// strings below; an empty hand gives "AIR" and reaches the final else.
				String item = playerItem.getType().toString();
				// Template for the success message; its %item% placeholder is filled per branch
				// with a display name.
				String itemSmelted = plugin.getConfig().getString("OreSmeltMessage").replace("&", "§");

				// Permission is checked before the held item, so unauthorised players never learn
				// whether their item is smeltable.
				if(player.hasPermission("toaster.smelt")) {
					// Clay matches on the clay ball item rather than a block, unlike the ore
					// branches.
					if(item.equals("CLAY_BALL")) {
						String pItem = "Clay";
						String doneMessage = itemSmelted.replace("%item%", pItem);

						if(clay) {
							// Whole stack is processed at once: 16 clay balls with Clay.Exp 2 and
							// Clay.Cost 5 give xp 32 and cost 80. A missing Exp or Cost reads as
							// 0, making that item free or experience-less.
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Clay.Exp") * stackSize;
							int cost = items.getInt("Clay.Cost") * stackSize;
							// Output amount equals input amount, so one input always yields one
							// result.
							ItemStack smelted = new ItemStack(Material.BRICK, stackSize);
							
							// A balance exactly equal to cost passes, since only a strictly
							// smaller balance is refused.
							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							} else {
								// The held stack is replaced outright before money is taken; any
								// meta on the old stack is lost because a fresh ItemStack is set.
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								// Volume and pitch are both 2 in every branch.
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							}
							
						} else {
							// Disabled item: the CannotSmelt message names the item by its display
							// name rather than its material name.
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}
						
						
					} else if(item.equals("COAL_ORE")) {
						String pItem = "Coal";
						String doneMessage = itemSmelted.replace("%item%", pItem);
						
						if(coal) {
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Coal.Exp") * stackSize;
							int cost = items.getInt("Coal.Cost") * stackSize;
							ItemStack smelted = new ItemStack(Material.COAL, stackSize);
							
							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							} else {
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							}
							
						} else {
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}
						
						
					} else if(item.equals("IRON_ORE")) {
						String pItem = "Iron";
						String doneMessage = itemSmelted.replace("%item%", pItem);
						
						if(iron) {
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Iron.Exp") * stackSize;
							int cost = items.getInt("Iron.Cost") * stackSize;
							ItemStack smelted = new ItemStack(Material.IRON_INGOT, stackSize);

							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							} else {
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							}

						} else {
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}
						
						
					} else if(item.equals("GOLD_ORE")) {
						String pItem = "Gold";
						String doneMessage = itemSmelted.replace("%item%", pItem);
						
						if(gold) {
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Gold.Exp") * stackSize;
							int cost = items.getInt("Gold.Cost") * stackSize;
							ItemStack smelted = new ItemStack(Material.GOLD_INGOT, stackSize);
							
							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							} else {
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							}
							
						} else {
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}
						
					} else if(item.equals("REDSTONE_ORE")) {
						String pItem = "Redstone";
						String doneMessage = itemSmelted.replace("%item%", pItem);
						
						if(redstone) {
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Redstone.Exp") * stackSize;
							int cost = items.getInt("Redstone.Cost") * stackSize;
							// Redstone ore yields one redstone per ore here.
							ItemStack smelted = new ItemStack(Material.REDSTONE, stackSize);
							
							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							} else {
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							}
							
						} else {
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}
						
					} else if(item.equals("LAPIS_ORE")) {
						// The display name "LapisLazuli" differs from the config section "Lapis"
						// read below, so messages and config keys are not interchangeable.
						String pItem = "LapisLazuli";
						String doneMessage = itemSmelted.replace("%item%", pItem);
						
						if(lapis) {
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Lapis.Exp") * stackSize;
							int cost = items.getInt("Lapis.Cost") * stackSize;
							ItemStack smelted = new ItemStack(Material.LAPIS_LAZULI, stackSize);
							
							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							} else {
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							}
							
						} else {
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}
						
					} else if(item.equals("DIAMOND_ORE")) {
						String pItem = "Diamond";
						String doneMessage = itemSmelted.replace("%item%", pItem);
						
						if(diamond) {
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Diamond.Exp") * stackSize;
							int cost = items.getInt("Diamond.Cost") * stackSize;
							ItemStack smelted = new ItemStack(Material.DIAMOND, stackSize);
							
							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							} else {
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							}
							
						} else {
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}
						
					} else if(item.equals("EMERALD_ORE")) {
						String pItem = "Emerald";
						String doneMessage = itemSmelted.replace("%item%", pItem);
						
						if(emerald) {
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Emerald.Exp") * stackSize; 
							int cost = items.getInt("Emerald.Cost") * stackSize;
							ItemStack smelted = new ItemStack(Material.EMERALD, stackSize);
							
							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);	
							} else {
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							} 
							
						} else {
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}
						
						
					} else if(item.equals("NETHER_QUARTZ_ORE")) {
						// Quartz reads its config under "NetherQuartz", matching both its display
						// name and its flag key.
						String pItem = "NetherQuartz";
						String doneMessage = itemSmelted.replace("%item%", pItem);

						if(quartz) {
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("NetherQuartz.Exp") * stackSize;
							int cost = items.getInt("NetherQuartz.Cost") * stackSize;
							ItemStack smelted = new ItemStack(Material.QUARTZ, stackSize);

							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							} else {
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							}

						} else {
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}


					} else if(item.equals("OBSIDIAN")) {
						String pItem = "Obsidian";
						String doneMessage = itemSmelted.replace("%item%", pItem);

						if(obsidian) {
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Obsidian.Exp") * stackSize;
							// Obsidian.Item must hold a name that Material.getMaterial recognises,
							// such as an enum constant name.
							int cost = items.getInt("Obsidian.Cost") * stackSize;
							// The result material for obsidian is configurable
							ItemStack smelted = new ItemStack(Material.getMaterial(items.getString("Obsidian.Item")), stackSize);

							// The balance check runs after the result stack is built, so the
							// Obsidian.Item lookup happens even for players who cannot pay.
							if(eco.getBalance(player) < cost) {
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							} else {
								pInv.setItemInMainHand(smelted);
								eco.withdrawPlayer(player, cost);
								player.giveExp(xp);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_BURN, 2, 2);
							}

						} else {
							String cantSmelt = cannotSmelt.replace("%item%", pItem);
							player.sendMessage(prefix + cantSmelt);
						}


					}
					else {
						// Unsupported items are reported by raw enum name (for example "DIRT"),
						// not by a friendly display name as in the disabled case.
						String pItem = player.getInventory().getItemInMainHand().getType().name();
						String cantSmeltThis = cannotSmelt.replace("%item%", pItem);
						player.sendMessage(prefix + cantSmeltThis);
					}
					
				} else {
					// Only reached when the player lacks toaster.smelt; the prefix is still
					// prepended.
					player.sendMessage(prefix + noPermission);					
				}
				
			}
			
			
		}
		
		// Returning true in every path stops Bukkit from printing the command's usage text, even
		// for console senders or unrecognised command names.
		return true;
	}

}

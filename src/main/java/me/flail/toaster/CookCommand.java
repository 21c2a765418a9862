/*
 * Handles the cook command for players, turning the stack in the main hand into its cooked form
 * for a fee. Message text and the prefix come from the main config, while each cookable item's
 * settings come from a separate item config: whether it is enabled, the material name it matches,
 * and the experience and cost per item. The held material's name is compared against each
 * configured type in a fixed order. A match that is enabled and affordable removes the stack, adds
 * the cooked stack, grants experience, withdraws money through the Vault economy and plays a
 * sound. A separate step runs afterwards: with an empty hand and one argument, it can hand out a
 * named item for another player. Console senders only get a logged warning.
 */
package me.flail.toaster;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Needed because the single-argument Bukkit.getOfflinePlayer(String) used in the friend step is
 * deprecated.
 */
@SuppressWarnings("deprecation")
public class CookCommand implements CommandExecutor {
	
	/**
	 * Set again at the start of every onCommand call instead of in a constructor, so it holds the
	 * instance fetched for the latest command.
	 */
	private Toaster plugin;
	/**
	 * Also fetched on every call, so the economy provider is only read while a command is running.
	 */
	private Economy eco;

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Lower-cased before the cook check below, so a differently cased command name still
		// matches.
		String cmd = command.getName().toLowerCase();
		plugin = Toaster.getPlugin(Toaster.class);
		eco = plugin.getEconomy();
		
		if (sender instanceof Player) {

			Player player = (Player) sender;		
			// Every '&' becomes the section sign, which the chat client reads as a colour code, so
			// "&cHi" shows as red "Hi". The prefix gets a trailing space so that it sits apart
			// from the message appended to it.
			String prefix = plugin.getConfig().getString("Prefix").replace("&", "§") + " ";
			String noPermission = plugin.getConfig().getString("NoPermissionMessage").replace("&", "§");
			String cantCook = plugin.getConfig().getString("CannotCook").replace("&", "§");
			String cannotAffordMessage = plugin.getConfig().getString("CannotAffordCook").replace("&", "§");
			
			// Holds Enabled, Type, Exp and Cost under each item name, plus Enabled and Item under
			// Friend.
			FileConfiguration items = plugin.getItemNamesConfig();
			
			if(cmd.equals("cook")) {
				ItemStack playerItem = player.getInventory().getItemInMainHand();
				
				// All flags are read up front. getBoolean gives false for a missing key, so an
				// item left out of the file counts as disabled.
				boolean chicken = items.getBoolean("Chicken.Enabled");
				boolean pork = items.getBoolean("Pork.Enabled");
				boolean mutton = items.getBoolean("Mutton.Enabled");
				boolean rabbit = items.getBoolean("Rabbit.Enabled");
				boolean beef = items.getBoolean("Beef.Enabled");
				boolean cod = items.getBoolean("Cod.Enabled");
				boolean salmon = items.getBoolean("Salmon.Enabled");
				boolean potato = items.getBoolean("Potato.Enabled");
				boolean kelp = items.getBoolean("Kelp.Enabled");
				boolean pufferfish = items.getBoolean("Pufferfish.Enabled");
				boolean friend = items.getBoolean("Friend.Enabled");
				
				// The enum constant name, which must equal a configured Type exactly, case
				// included. For example, holding BEEF matches Beef.Type: BEEF.
				String item = playerItem.getType().toString();
				// Kept as a Material for the empty-hand test in the friend step.
				Material itemType = playerItem.getType();
				
				String itemCooked = plugin.getConfig().getString("ItemCookedMessage").replace("&", "§");
								
				// This permission gates only the cooking chain. The friend step below runs
				// whatever happens here.
				if(player.hasPermission("toaster.cook")) {

					// The branches are tested in the order Beef, Mutton, Rabbit, Pork, Chicken,
					// Cod, Salmon, Potato, Kelp. The first equal Type wins, so if two items share
					// a Type, the later one is never reached.
					if(item.equals(items.getString("Beef.Type"))) {

						if(beef) {
							String pItem = "Beef";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							// Experience and cost scale with the whole stack. With Exp 2, Cost 5
							// and 16 beef, the player gets 32 experience for 80. A missing key
							// reads as 0, which makes the item free.
							int xp = items.getInt("Beef.Exp") * stackSize;
							int cost = items.getInt("Beef.Cost") * stackSize;
													
							ItemStack cooked = new ItemStack(Material.COOKED_BEEF, stackSize);
																		
							// A balance exactly equal to the cost passes. Nothing is changed when
							// the player cannot pay.
							if(eco.getBalance(player) < cost) {	
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);							
								player.sendMessage(prefix + cantAfford);
							}else {
								// Setting the amount to zero empties the held slot before the
								// cooked stack is added, so the raw items are consumed all at
								// once.
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								// The withdrawal comes after the inventory change, with the amount
								// worked out from the original stack size.
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!beef) {
							String pItem = "Beef";
							player.sendMessage(prefix + cantCook.replace("%item%", pItem));
						}
						
					}else if(item.equals(items.getString("Mutton.Type"))) {
						
						if(mutton) {
							String pItem = "Mutton";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Mutton.Exp") * stackSize;
							int cost = items.getInt("Mutton.Cost") * stackSize;
													
							ItemStack cooked = new ItemStack(Material.COOKED_MUTTON, stackSize);
																		
							if(eco.getBalance(player) < cost) {								
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);	
								player.sendMessage(prefix + cantAfford);
							}else {
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!mutton) {
							String pItem = "Mutton";
							player.sendMessage(prefix + cantCook.replace("%item%", pItem));
						}

						
					}else if(item.equals(items.getString("Rabbit.Type"))) {
						
						if(rabbit) {
							// This label is used in both the done and cannot-afford messages for
							// rabbit.
							String pItem = "Peter Rabbit";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Rabbit.Exp") * stackSize;
							int cost = items.getInt("Rabbit.Cost") * stackSize;
													
							ItemStack cooked = new ItemStack(Material.COOKED_RABBIT, stackSize);
																		
							if(eco.getBalance(player) < cost) {								
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);	
								player.sendMessage(prefix + cantAfford);
							}else {
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!rabbit) {
							// A disabled rabbit gets a fixed red message and an arrow-hit sound
							// instead of the CannotCook text.
							player.sendMessage(prefix + ChatColor.RED + "You may not cook Peter Rabbit!");
							player.playSound(player.getLocation(), Sound.ENTITY_ARROW_HIT, 3F, 3F);
						}
					
					}else if(item.equals(items.getString("Pork.Type"))) {
						
						if(pork) {
							// PorkChop is the label put into the messages, while the config keys
							// still use Pork.
							String pItem = "PorkChop";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Pork.Exp") * stackSize;
							int cost = items.getInt("Pork.Cost") * stackSize;
													
							ItemStack cooked = new ItemStack(Material.COOKED_PORKCHOP, stackSize);
																		
							if(eco.getBalance(player) < cost) {								
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);	
								player.sendMessage(prefix + cantAfford);
							}else {
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!pork) {
							String pItem = "PorkChop";
							player.sendMessage(prefix + cantCook.replace("%item%", pItem));
						}
						
					}else if(item.equals(items.getString("Chicken.Type"))) {
												
						if(chicken) {
							String pItem = "Chicken";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Chicken.Exp") * stackSize;
							int cost = items.getInt("Chicken.Cost") * stackSize;
													
							ItemStack cooked = new ItemStack(Material.COOKED_CHICKEN, stackSize);
							
							if(eco.getBalance(player) < cost) {								
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);	
								player.sendMessage(prefix + cantAfford);
							}else {
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!chicken) {
							String pItem = "Chicken";
							player.sendMessage(prefix + cantCook.replace("%item%", pItem));
						}
						
					
					}else if(item.equals(items.getString("Cod.Type"))) {
						
						if(cod) {
							String pItem = "Cod";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Cod.Exp") * stackSize;
							int cost = items.getInt("Cod.Cost") * stackSize;
													
							ItemStack cooked = new ItemStack(Material.COOKED_COD, stackSize);
																		
							if(eco.getBalance(player) < cost) {								
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);	
								player.sendMessage(prefix + cantAfford);
							}else {
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!cod) {
							String pItem = "Cod";
							player.sendMessage(prefix + cantCook.replace("%item%", pItem));
						}
						
						
					}else if(item.equals(items.getString("Salmon.Type"))) {
						
						if(salmon) {
							String pItem = "Salmon";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Salmon.Exp") * stackSize;
							int cost = items.getInt("Salmon.Cost") * stackSize;
													
							ItemStack cooked = new ItemStack(Material.COOKED_SALMON, stackSize);
																		
							if(eco.getBalance(player) < cost) {								
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);	
								player.sendMessage(prefix + cantAfford);
							}else {
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!salmon) {
							String pItem = "Salmon";
							player.sendMessage(prefix + cantCook.replace("%item%", pItem));
						}
						
					}else if(item.equals(items.getString("Potato.Type"))) {
						
						if(potato) {
							
							String pItem = "Potato";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Potato.Exp") * stackSize;
							int cost = items.getInt("Potato.Cost") * stackSize;
													
							// The potato's result is BAKED_POTATO rather than a COOKED_ material.
							ItemStack cooked = new ItemStack(Material.BAKED_POTATO, stackSize);
																		
							if(eco.getBalance(player) < cost) {		
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);								
								player.sendMessage(prefix + cantAfford);
							}else {
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!potato) {
							String pItem = "Potato";
							player.sendMessage(prefix + cantCook.replace("%item%", pItem));
						}
					
					}else if(item.equals(items.getString("Kelp.Type"))) {
						
						if(kelp) {
							
							String pItem = "Kelp";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Kelp.Exp") * stackSize;
							int cost = items.getInt("Kelp.Cost") * stackSize;
													
							// Kelp gives DRIED_KELP, and the other steps match the other branches.
							ItemStack cooked = new ItemStack(Material.DRIED_KELP, stackSize);
																		
							if(eco.getBalance(player) < cost) {	
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);
								player.sendMessage(prefix + cantAfford);
							}else {
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!kelp) {
							String pItem = "Kelp";
							player.sendMessage(prefix + cantCook.replace("%item%", pItem));
						}
						
					}else if(item.equals("PUFFERFISH")) {
						
						if(pufferfish) {
							String pItem = "Pufferfish";
							String doneMessage = itemCooked.replace("%item%", pItem);
							
							int stackSize = playerItem.getAmount();
							int xp = items.getInt("Pufferfish.Exp") * stackSize;
							int cost = items.getInt("Pufferfish.Cost") * stackSize;
													
							ItemStack cooked = new ItemStack(Material.SPONGE, stackSize);
																		
							if(eco.getBalance(player) < cost) {								
								String cantAfford = cannotAffordMessage.replace("%item%", pItem);	
								player.sendMessage(prefix + cantAfford);
							}else {
								player.getInventory().getItemInMainHand().setAmount(0);
								player.getInventory().addItem(cooked);
								player.giveExp(xp);
								eco.withdrawPlayer(player, cost);
								player.sendMessage(prefix + doneMessage);
								player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 2F, 2F);
							}
						}if(!pufferfish) {
							String pItem = "Pufferfish";
							player.sendMessage(prefix + cantCook.replace("%item%", pItem));
						}
						
					/*
					 * ITEM CANNOT BE COOKED
					 */
					}else {						
						// The raw enum name is put into the message, so holding STONE shows
						// "STONE". An empty hand also lands here, as AIR.
						String pItem = player.getInventory().getItemInMainHand().getType().name();						
						String cantCookThis = cantCook.replace("%item%", pItem);
						player.sendMessage(prefix + cantCookThis);		
					}
					
				}else{
					// Only the cooking is refused. The friend step below is still checked.
					player.sendMessage(prefix + noPermission);
				}
				
				/*
				 * COOK FRIEND (OPTIONAL, you can turn this off in the items.yml)
				 */
				
				if(player.hasPermission("toaster.friend")) {
					// The friend step is open only to a player with an empty main hand who holds
					// the friend permission.
					if (itemType.equals(Material.AIR)) {
						
						// Exactly one argument, the target's name, is required. With the option on
						// but zero or several arguments, nothing is sent.
						if(friend && args.length == 1) {							
							// A lookup by name, which is why the class-level deprecation warning
							// is suppressed.
							OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
							String tName = target.getName();
							// The material is resolved by its exact enum name from Friend.Item.
							Material friendItem = Material.getMaterial(items.getString("Friend.Item"));
							
							// A single item is made, named after the target in bold red and given
							// three lines of grey and yellow lore.
							ItemStack cookedFriend = new ItemStack(friendItem, 1);
							ItemMeta friendMeta = cookedFriend.getItemMeta();
							ArrayList<String> lore = new ArrayList<String>();
							
							friendMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + tName);
							
							lore.add(ChatColor.GRAY + "Your best friend,");
							lore.add(ChatColor.GRAY + "Cooked to a crisp.");
							lore.add(ChatColor.YELLOW + "Rest in peace, " + tName);
							
							friendMeta.setLore(lore);
							// Bukkit's getItemMeta hands back a copy, so the name and lore take
							// effect only once the meta is set back on the stack.
							cookedFriend.setItemMeta(friendMeta);
							
							player.getInventory().addItem(cookedFriend);
							player.sendMessage(prefix + ChatColor.DARK_GREEN + "You just cooked your good friend " + ChatColor.GOLD + tName);							
						}
						// This message is sent whatever arguments were given, as long as the
						// friend option is off.
						if(!friend) {
							player.sendMessage(prefix + ChatColor.RED + "You must enable the Option for Cookable Friends in the Items.yml file!");
						}
					}
				}else if(itemType.equals(Material.AIR)) {player.sendMessage(prefix + ChatColor.RED + "You Dont have permission to cook friends!");}
				
				/*
				 * END OF FRIEND
				 */
			}
		}else {
			// Non-player senders get the banner in the server log rather than a chat reply.
			this.plugin.getLogger().warning("===========================================");
			this.plugin.getLogger().warning(" THIS COMMAND CAN ONLY BE EXECUTED IN GAME!");
			this.plugin.getLogger().warning("===========================================");
			// Returning false makes Bukkit also show the command's usage text to the sender.
			return false;
		}
		// Every player path returns true, including permission and affordability refusals, so
		// Bukkit shows no usage text for them.
		return true;
	}
}

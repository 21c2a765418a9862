/*
 * Handles the cook and oven commands for players only. For cook, the stack in the main hand is
 * matched against raw food materials, and each cook is allowed only when its boolean in the
 * item-names config is true. An allowed stack is cleared and the same amount of the cooked
 * material is added, followed by a prefixed message taken from the main config and a furnace
 * sound. An empty hand together with one name argument instead gives a golden carrot named after
 * that player. The oven command only sends a fixed reply.
 */
package me.flail.toaster;

import java.util.ArrayList;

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
 * Bukkit calls onCommand for each command this executor is registered to, so one method sorts the
 * commands by name.
 */
public class Commands implements CommandExecutor {
	
	  @Override
	  public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
	    // The name is lowercased so that the cook and oven checks match whatever case the command
	    // was registered with.
	    final String cmd = command.getName().toLowerCase();
		// JavaPlugin.getPlugin returns the running instance of Toaster, which supplies both config
		// files used below.
		Toaster plugin = Toaster.getPlugin(Toaster.class);
		// Senders that are not players, such as the console, skip every branch and still reach
		// return true, so they get no reply at all.
		if(sender instanceof Player) {
		Player player = (Player) sender;
		// Each "&" becomes "§" so config colour codes work in chat; for example, "&6[Toaster]"
		// becomes a gold prefix with a trailing space.
		String prefix = plugin.getConfig().getString("Prefix").replace("&", "§") + " ";
		
		// Each cookable item has a true/false switch in this config, keyed by the names read
		// below.
		FileConfiguration items = plugin.getItemNamesConfig();
		
        if(cmd.equals("cook")) {
			ItemStack playerItem = player.getInventory().getItemInMainHand();
			boolean chicken = items.getBoolean("RawChicken");
			boolean pork = items.getBoolean("RawPork");
			boolean mutton = items.getBoolean("RawMutton");
			boolean rabbit = items.getBoolean("RawRabbit");
			boolean beef = items.getBoolean("RawBeef");
			boolean fish = items.getBoolean("RawFish");
			boolean cod = items.getBoolean("RawCod");
			items.getBoolean("RawSalmon");
			items.getBoolean("Potato");
			items.getBoolean("Kelp");
			items.getBoolean("Pufferfish");
			boolean friend = items.getBoolean("Friend");
		
			if(playerItem == null) {
				// Returning false makes Bukkit show the command's usage text.
				return false;
			}
			if(playerItem != null){

				Material itemType = playerItem.getType();
			    // The "%item%" placeholder in this template is swapped for the item's display name
			    // in each branch.
			    String itemCooked = plugin.getConfig().getString("ItemCookedMessage").replace("&", "§");
			    //toast raw chicken
			    if(itemType.equals(Material.CHICKEN)) {
			    	if(chicken) { //if that option is enabled
			    			String doneMessage = itemCooked.replace("%item%", "Raw Chicken");
			    		    	// The amount is read before the slot is cleared, because clearing
			    		    	// it would lose the count. For example, 12 raw chicken become 12
			    		    	// cooked chicken.
			    		    	int stackSize = playerItem.getAmount();
			    		    	// Setting the amount to zero empties the held slot, so addItem can
			    		    	// place the cooked stack there or in any free slot.
			    		    	player.getInventory().getItemInMainHand().setAmount(0);
			    		    	ItemStack cooked = new ItemStack(Material.COOKED_CHICKEN, stackSize);
			    		    		player.getInventory().addItem(cooked);
			    		    		player.sendMessage(prefix+doneMessage);
			    		    		player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 1, 1);
			    	}else if(!chicken) {
			    		player.sendMessage(prefix + ChatColor.RED+"You cant cook that!");
			    	}
			    }
			    //toast raw pork
	    		if(itemType.equals(Material.PORKCHOP)) {
	    			if(pork) {
	    				String doneMessage = itemCooked.replace("%item%", "Raw Pork");
	    		    		int stackSize = playerItem.getAmount();
	    		    		player.getInventory().getItemInMainHand().setAmount(0);
	    		    		ItemStack cooked = new ItemStack(Material.COOKED_PORKCHOP, stackSize);
	    		    			player.getInventory().addItem(cooked);
	    		    			player.sendMessage(prefix+doneMessage);
	    		    			player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 1, 1);
	    				
					}else if(!pork) {
			    		player.sendMessage(prefix + ChatColor.RED+"You cant cook that!");
			        }
	    		}
	    		//toast raw mutton
	    		if(itemType.equals(Material.MUTTON)) {
	    			if(mutton) {
			    		String doneMessage = itemCooked.replace("%item%", "Raw Mutton");
			    		int stackSize = playerItem.getAmount();
			    		player.getInventory().getItemInMainHand().setAmount(0);
			    		ItemStack cooked = new ItemStack(Material.COOKED_MUTTON, stackSize);
			    		player.getInventory().addItem(cooked);
			    		player.sendMessage(prefix+doneMessage);
			    		player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 1, 1);
	    			}
	    		}
	    		//toast raw rabbit
	    		if(itemType.equals(Material.RABBIT)) {
   
				    // When RawRabbit is true, nothing is cooked; the player only hears a hurt
				    // sound and gets a refusal message.
				    if(rabbit) {
				    	player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_HURT, 2, 2);
				    	player.sendMessage(prefix+ChatColor.RED+"You cant cook Peter Rabbit!");
				    }
			    }
			    //toast raw beef
			    if(itemType.equals(Material.BEEF)) {
			    	if(beef) {
			    		String doneMessage = itemCooked.replace("%item%", "Raw Beef");
			    		int stackSize = playerItem.getAmount();
			    		player.getInventory().getItemInMainHand().setAmount(0);
			    		ItemStack cooked = new ItemStack(Material.COOKED_BEEF, stackSize);
			    		 player.getInventory().addItem(cooked);
			    		 player.sendMessage(prefix+doneMessage);
			    		 player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 1, 1);
			    	}
			    }
			    //toast raw fish
			    if(itemType.equals(Material.COD)) {
			    	// With both RawFish and RawCod true, this branch cooks the cod and the next
			    	// one skips it.
			    	if(fish) {
			    		String doneMessage = itemCooked.replace("%item%", "Raw Fish");
			    		int stackSize = playerItem.getAmount();
			       		player.getInventory().getItemInMainHand().setAmount(0);
			    		ItemStack cooked = new ItemStack(Material.COOKED_COD, stackSize);
			    		player.getInventory().addItem(cooked);
			    		player.sendMessage(prefix+doneMessage);
			    		player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 1, 1);
			    	}
			    }
			    //toast raw cod; RawFish also names COD, so it is cooked once, as fish, when both are set
			    if(itemType.equals(Material.COD)) {
					    	if(cod && !fish) {
					    		String doneMessage = itemCooked.replace("%item%", "Raw Cod");
					    		int stackSize = playerItem.getAmount();
					       		player.getInventory().getItemInMainHand().setAmount(0);
					    		ItemStack cooked = new ItemStack(Material.COOKED_COD, stackSize);
					    		player.getInventory().addItem(cooked);
					    		player.sendMessage(prefix+doneMessage);
					    		player.playSound(player.getLocation(), Sound.BLOCK_FURNACE_FIRE_CRACKLE, 1, 1);
					    	}
			    }
			    //toast friend
			    if(itemType.equals(Material.AIR)) {
				        if(friend){
				        	// Exactly one argument, the friend's name, is required; any other
				        	// count gets the refusal message.
				        	if(args.length == 1) {
					        	// Looking up by name returns a player object even if that player
					        	// has never joined.
					        	OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);//get player by name.
					        	String tName = target.getName();
								ItemStack cookedFriend = new ItemStack(Material.GOLDEN_CARROT, 1);
								ItemMeta friendMeta = cookedFriend.getItemMeta();
								ArrayList<String> lore = new ArrayList<String>();
								// The friend's name goes in bold red as the item's display name,
								// and the three lore lines are built to match it.
								friendMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + tName);
								lore.add(ChatColor.GRAY+"Your best friend,");
								lore.add(ChatColor.GRAY+"Cooked to a crisp.");
								lore.add(ChatColor.YELLOW+"Rest in peace, "+tName);
						        friendMeta.setLore(lore);
								cookedFriend.setItemMeta(friendMeta);
								player.getInventory().addItem(cookedFriend);
								player.sendMessage(prefix+ChatColor.DARK_GREEN+"You just cooked your good friend "+ChatColor.GOLD+ tName);
				        	}else {
					    		player.sendMessage(prefix + ChatColor.RED+"You cant cook that!");
				        	}
				        }else {
				        	friend = false;
				        }
				        
				        // This is reached only when the Friend switch is false, so the player is
				        // told which file turns the feature on.
				        if(friend != true) { //then we explain, as the config option for that is disabled!
					        	player.sendMessage(prefix+ChatColor.GREEN+"You must enable the Option for Cookable Friends in the ItemNames.yml file!");
			        	}
			    }
			    
			    
		        
			}else {
			    	player.sendMessage(prefix + ChatColor.RED+"You cant cook that!");
		    }
			
		}	
        
        // This check sits inside the player block, so only players get the oven reply.
        if(cmd.equals("oven")) {
        	sender.sendMessage(prefix+ChatColor.GOLD+" "+ChatColor.ITALIC+ChatColor.BOLD+"lol");
        }
        
	}
		// Returning true on every path except an empty hand keeps Bukkit from printing the usage
		// text.
		return true;
}		

}

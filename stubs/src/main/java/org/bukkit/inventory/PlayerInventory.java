// Stand-in for the Bukkit API's player inventory: 36 slots, the first of them held in the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private static final int MAX_STACK = 64;

	private final ItemStack[] contents = new ItemStack[36];

	/** The slots; an empty slot is null, or a stack whose amount was set to 0. */
	public ItemStack[] getContents() {
		return contents;
	}

	/** The live stack in the main hand, or an AIR stack when the hand is empty. */
	public ItemStack getItemInMainHand() {
		return isEmpty(contents[0]) ? new ItemStack(Material.AIR, 0) : contents[0];
	}

	public void setItemInMainHand(ItemStack item) {
		contents[0] = item;
	}

	/** Fills the stacks that match the item, then the first free slots; what does not fit is lost. */
	public void addItem(ItemStack item) {
		int left = item.getAmount();
		for (ItemStack stack : contents) {
			if (!isEmpty(stack) && stack.getType() == item.getType()
					&& stack.getItemMeta().equals(item.getItemMeta())) {
				int moved = Math.min(left, MAX_STACK - stack.getAmount());
				if (moved > 0) {
					stack.setAmount(stack.getAmount() + moved);
					left -= moved;
				}
			}
		}
		for (int slot = 0; slot < contents.length && left > 0; slot++) {
			if (isEmpty(contents[slot])) {
				contents[slot] = new ItemStack(item.getType(), Math.min(left, MAX_STACK));
				contents[slot].setItemMeta(item.getItemMeta());
				left -= contents[slot].getAmount();
			}
		}
	}

	private static boolean isEmpty(ItemStack stack) {
		return stack == null || stack.getType() == Material.AIR || stack.getAmount() <= 0;
	}
}

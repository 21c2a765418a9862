// Stand-in for the Bukkit API's sounds, with the Minecraft 1.13 names that the plug-in plays.
package org.bukkit;

public enum Sound {
	BLOCK_FURNACE_FIRE_CRACKLE,
	ENTITY_ARROW_HIT,
	ENTITY_BLAZE_BURN,
	ENTITY_ENDER_DRAGON_HURT
}

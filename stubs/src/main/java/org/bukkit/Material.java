// Stand-in for the Bukkit API's materials: the Minecraft 1.13 names of the items that the plug-in
// and its YAML files name, and the raw foods and ores that players hold.
package org.bukkit;

public enum Material {
	AIR,
	CHICKEN, PORKCHOP, BEEF, MUTTON, RABBIT, COD, SALMON, POTATO, KELP, PUFFERFISH,
	COOKED_CHICKEN, COOKED_PORKCHOP, COOKED_BEEF, COOKED_MUTTON, COOKED_RABBIT, COOKED_COD, COOKED_SALMON,
	BAKED_POTATO, DRIED_KELP, SPONGE, GOLDEN_CARROT,
	CLAY_BALL, COAL_ORE, IRON_ORE, GOLD_ORE, REDSTONE_ORE, LAPIS_ORE, DIAMOND_ORE, EMERALD_ORE, NETHER_QUARTZ_ORE,
	OBSIDIAN,
	BRICK, COAL, IRON_INGOT, GOLD_INGOT, REDSTONE, LAPIS_LAZULI, DIAMOND, EMERALD, QUARTZ, MAGMA_BLOCK;

	/** The material of that exact name, or null when there is none. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException | NullPointerException e) {
			return null;
		}
	}
}

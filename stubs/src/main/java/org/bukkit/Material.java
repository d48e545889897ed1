// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Only these materials exist here, so valueOf throws for any other name, while Bukkit's enum
	 * has every block and item.
	 */
	AIR, WATER, LAVA, STONE, DIRT, OAK_LOG, DIAMOND, STICK,
	WOODEN_SWORD, STONE_SWORD, IRON_SWORD, GOLDEN_SWORD, DIAMOND_SWORD, NETHERITE_SWORD;

	public boolean isItem() {
		return this != AIR && this != WATER && this != LAVA;
	}
}

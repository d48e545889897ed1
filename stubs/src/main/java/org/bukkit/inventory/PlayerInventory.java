// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private ItemStack itemInMainHand = new ItemStack(Material.AIR, 0);

	public ItemStack getItemInMainHand() {
		return itemInMainHand;
	}

	/**
	 * A null item is stored as null here, while Bukkit treats it as an empty hand.
	 */
	public void setItemInMainHand(ItemStack item) {
		itemInMainHand = item;
	}
}

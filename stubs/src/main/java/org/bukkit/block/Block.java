// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public record Block(BlockData getBlockData, World getWorld) {
	public Location getLocation() {
		// Every block gives an empty location here, unlike Bukkit's coordinates.
		return new Location();
	}
}

/*
 * Bukkit plugin that replaces the normal drops of broken blocks with one random item, chosen per
 * player and per block state and stored in the plugin config. The /randomdrops command writes the
 * keys "enabled.<player>" and "drops.<player>", and the block-break listener reads those same
 * keys. Every change is saved to disk at once, so a player's remembered drops persist across
 * restarts. Tab completion offers the subcommands first, then the names of online players.
 */
package hu.brivitec;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public void onEnable() {
		// Registering this class as a listener is what lets breakBlock receive events; without it
		// the command still edits the config but drops never change.
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage("§8Successfully loaded §aRandom§bDrops§6Reloaded§r! ");
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§8Successfully unloaded §aRandom§bDrops§6Reloaded§r! ");
	}


	/**
	 * Matches on the typed label rather than the command name, and returns true on every path, so
	 * Bukkit never prints its own usage text. Because args[0] can equal at most one subcommand,
	 * only one of the three separate if blocks below runs.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		if(label.equalsIgnoreCase("randomdrops")) {
			if(sender.hasPermission("randomblocks.use")) {
				if(args.length == 2) {
					if(args[0].equalsIgnoreCase("enable")) {
						Player target = Bukkit.getPlayerExact(args[1]);
						if(target != null) {
							// getBoolean yields false for a missing key, so a player who was never
							// enabled counts as disabled here and in the listener.
							if(!this.getConfig().getBoolean("enabled." + target.getName())) {
								this.getConfig().set("enabled." + target.getName(), true);
							    this.saveConfig();
							    sender.sendMessage("§2[§aRandom§bDrops§2] §3Successfully enabled getting random drops for §l" + target.getName() + "§r§3! ");
							} else if(this.getConfig().getBoolean("enabled." + target.getName())) {
								sender.sendMessage("§2[§aRandom§bDrops§2] §3Nothing changed! Getting random drops for §l" + target.getName() + "§r§3 was already enabled! ");
				            }
						} else {
							sender.sendMessage("§2[§aRandom§bDrops§2] §c§l" + args[1] + " §r§cis offline! ");
						}
					} if(args[0].equalsIgnoreCase("disable")) {
						Player target = Bukkit.getPlayerExact(args[1]);
						if(target != null) {
							if(this.getConfig().getBoolean("enabled." + target.getName())) {
								this.getConfig().set("enabled." + target.getName(), false);
							    this.saveConfig();
							    sender.sendMessage("§2[§aRandom§bDrops§2] §3Successfully disabled getting random drops for §l" + target.getName() + "§r§3! ");
							} else if(!this.getConfig().getBoolean("enabled." + target.getName())) {
								sender.sendMessage("§2[§aRandom§bDrops§2] §3Nothing changed! Getting random drops for §l" + target.getName() + "§r§3 was already disabled! ");
				            }
						} else {
							sender.sendMessage("§2[§aRandom§bDrops§2] §c§l" + args[1] + " §r§cis offline! ");
						}
					} if(args[0].equalsIgnoreCase("reset")) {
						Player target = Bukkit.getPlayerExact(args[1]);
						if(target == null) {
							sender.sendMessage("§2[§aRandom§bDrops§2] §c§l" + args[1] + " §r§cis offline! ");
						} else {
							// Setting the path to null removes the player's whole drops section,
							// so each block state rolls a new item on its next break; the enabled
							// flag is left as it was.
							this.getConfig().set("drops." + target.getName(), null);
							this.saveConfig();
							sender.sendMessage("§2[§aRandom§bDrops§2] §3Successfully reset random drops for §l" + args[1] + "§r§3! ");
						}
					}
				} else {
					// Reached for any argument count other than exactly two, including zero.
					sender.sendMessage("§2[§aRandom§bDrops§2] §cToo many or too few arguments! Usage: /randomdrops <enable|disable|reset> <Player>");
				}
			} else {
				sender.sendMessage("§2[§aRandom§bDrops§2] §cYou don't have permission for using this command! ");
			}
		} return true;
	}
	
	/**
	 * An empty list for three or more arguments suppresses suggestions, while null for zero
	 * arguments lets Bukkit fall back to its default completion.
	 */
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1) {
			List<String> list = new ArrayList<String>();
			list.add("enable");
			list.add("disable");
			list.add("reset");
			return list;
		} if(args.length == 2) {
			List<String> list = new ArrayList<String>();
			for(Player player : Bukkit.getOnlinePlayers()) {
				list.add(player.getName());
			} return list;
		} if(args.length > 2) {
			List<String> list = new ArrayList<String>();
			return list;
		}
	return null;
	}
	
	
	@EventHandler
	public void breakBlock(BlockBreakEvent e) {
		Player breaker = e.getPlayer();
		// The creative branch adds a sword check; every other game mode runs the same logic
		// without it, in the else branch.
		if(breaker.getGameMode().equals(GameMode.CREATIVE)) {
			// creative players holding a sword are skipped
			if(!breaker.getInventory().getItemInMainHand().getType().equals(Material.WOODEN_SWORD) &&
			   !breaker.getInventory().getItemInMainHand().getType().equals(Material.STONE_SWORD) &&
			   !breaker.getInventory().getItemInMainHand().getType().equals(Material.IRON_SWORD) &&
			   !breaker.getInventory().getItemInMainHand().getType().equals(Material.GOLDEN_SWORD) &&
			   !breaker.getInventory().getItemInMainHand().getType().equals(Material.DIAMOND_SWORD) &&
			   !breaker.getInventory().getItemInMainHand().getType().equals(Material.NETHERITE_SWORD)) {
				if(this.getConfig().getBoolean("enabled." + breaker.getName())) {
					// Only the vanilla item drops are cancelled; the block itself still breaks.
					e.setDropItems(false);
					Block b = e.getBlock();
				    // The data string includes block properties, so the same block in different
				    // states, such as a log lying along the x axis and one standing along the y
				    // axis, is stored under different keys and can drop different items.
				    String name = b.getBlockData().getAsString();
				    // first break of this block state: pick a random item and remember it per player
				    if(this.getConfig().getString("drops." + breaker.getName() + "." + name) == null) {
				    	List<ItemStack> items = new ArrayList<ItemStack>();
				    	// Builds the candidate list from scratch on each first break, keeping only
				    	// materials that exist as items so the dropped stack is valid.
				    	for(Material currentmat : Material.values()) {
				    		if(currentmat.isItem()) {
				    			items.add(new ItemStack(currentmat, 1));
				    		}
				    	}
				    	Random random = new Random();
				    	// nextInt returns an index from 0 up to size minus 1, so every candidate
				    	// has an equal chance.
				    	int choice = random.nextInt(items.size());
				    	ItemStack finalitem = items.get(choice);
				    	b.getWorld().dropItemNaturally(b.getLocation(), finalitem);
				    	// Stores the ItemStack object itself under the key, so later breaks drop
				    	// exactly this stack.
				    	this.getConfig().set("drops." + breaker.getName() + "." + name, finalitem);
				    	this.saveConfig();
				    	return;
				    }
				    // The branch above returns whenever the entry is missing, so this check only
				    // runs for an entry that is already stored.
				    if(this.getConfig().getString("drops." + breaker.getName() + "." + name) != null) {
				    	ItemStack item = (ItemStack) this.getConfig().get("drops." + breaker.getName() + "." + name);
				    	b.getWorld().dropItemNaturally(b.getLocation(), item);
				    	return;
				    }
				}
			} 
		} else {
			// Same lookup-or-roll sequence as the creative path, keyed by player name and block
			// data string.
			if(this.getConfig().getBoolean("enabled." + breaker.getName())) {
				e.setDropItems(false);
				Block b = e.getBlock();
			    String name = b.getBlockData().getAsString();
			    if(this.getConfig().getString("drops." + breaker.getName() + "." + name) == null) {
			    	List<ItemStack> items = new ArrayList<ItemStack>();
			    	for(Material currentmat : Material.values()) {
			    		if(currentmat.isItem()) {
			    			items.add(new ItemStack(currentmat, 1));
			    		}
			    	}
			    	Random random = new Random();
			    	int choice = random.nextInt(items.size());
			    	ItemStack finalitem = items.get(choice);
			    	b.getWorld().dropItemNaturally(b.getLocation(), finalitem);
			    	this.getConfig().set("drops." + breaker.getName() + "." + name, finalitem);
			    	this.saveConfig();
			    	return;
			    }
			    if(this.getConfig().getString("drops." + breaker.getName() + "." + name) != null) {
			    	ItemStack item = (ItemStack) this.getConfig().get("drops." + breaker.getName() + "." + name);
			    	b.getWorld().dropItemNaturally(b.getLocation(), item);
			    	return;
			    }
			}
		}
	}
}

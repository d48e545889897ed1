// Bukkit API and Minecraft server stand-in: main loads the plug-in, then reads console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	static final Map<String, Player> players = new LinkedHashMap<>();
	static final CommandSender console = message -> System.out.println(message);
	static final World world = new World();
	static PluginManager pluginManager;
	static JavaPlugin plugin;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Names match case-sensitively here, whereas Bukkit's getPlayerExact ignores case.
	 */
	public static Player getPlayerExact(String name) {
		return players.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		players.clear();
		pluginManager = new PluginManager();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(args.length > 0 ? args[0] : "plugins", (String) description.get("name")));
		plugin.onEnable();
		Scanner input = new Scanner(System.in);
		for (String line; input.hasNextLine() && !(line = input.nextLine()).equals("stop");) {
			String[] words = line.split(" ", 3);
			try {
				switch (words[0]) {
					case "join" -> players.put(words[1], new Player(words[1]));
					case "gamemode" -> player(words[2]).setGameMode(GameMode.valueOf(words[1].toUpperCase()));
					case "hold" -> player(words[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2]), 1));
					case "as" -> command(player(words[1]), words[2], false);
					case "tab" -> command(console, line.substring(4), true);
					case "break" -> {
						Player player = player(words[1]);
						Material material = Material.valueOf(words[2].replaceAll("^minecraft:|\\[.*", "").toUpperCase());
						BlockBreakEvent event = new BlockBreakEvent(new Block(() -> words[2], world), player);
						pluginManager.callEvent(event);
						// The ordinary drop here is always one item of the block's own material,
						// not the game's loot for that block.
						if (event.isDropItems() && player.getGameMode() != GameMode.CREATIVE) {
							world.dropItemNaturally(event.getBlock().getLocation(), new ItemStack(material, 1));
						}
					}
					default -> command(console, line, false);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		plugin.onDisable();
	}

	private static Player player(String name) {
		return Objects.requireNonNull(players.get(name), name + " is not online");
	}

	private static void command(CommandSender sender, String line, boolean tab) {
		String[] typed = line.split(" ", -1);
		Command command = new Command(typed[0]);
		String[] words = Arrays.copyOfRange(typed, 1, typed.length);
		if (tab) {
			System.out.println(plugin.onTabComplete(sender, command, typed[0], words));
		} else {
			plugin.onCommand(sender, command, typed[0], words);
		}
	}
}

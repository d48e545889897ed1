/*
 * Tests the plug-in end to end through Bukkit.main: run feeds console lines through System.in with
 * the test's temp folder as the plugins folder and returns all printed text, and drops keeps just
 * the item-drop lines. Runs within one test share that folder, so later runs reload the config.yml
 * that earlier ones saved.
 */
package hu.brivitec;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	Path plugins;

	// The stand-in server on the plugins folder: these console lines in, what it printed out.
	String run(String... lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(printed, true, UTF_8));
		Bukkit.main(new String[] { plugins.toString() });
		return printed.toString(UTF_8);
	}

	List<String> drops(String... lines) throws Exception {
		return run(lines).lines().filter(line -> line.startsWith("dropped")).toList();
	}

	@Test
	void loadsAndUnloads() throws Exception {
		assertTrue(run().matches("§8Successfully loaded .*\n§8Successfully unloaded .*\n"));
	}

	@Test
	void enablesAndDisablesSavingAtOnce() throws Exception {
		String enable = "randomdrops enable Steve", disable = "randomdrops disable Steve";
		run("join Steve", enable);
		assertTrue(run("join Steve", enable, disable).contains("already enabled"));
		assertTrue(run("join Steve", disable).contains("already disabled"));
	}

	@Test
	void resetForgetsDropsAndKeepsTheFlag() throws Exception {
		run("join Steve", "randomdrops enable Steve", "break Steve minecraft:stone", "randomdrops reset Steve");
		assertEquals("enabled: {Steve: true}\ndrops: {}\n", Files.readString(plugins.resolve("RandomDropsReloaded/config.yml")));
	}

	@Test
	void refusesNoPermissionWrongArgumentsAndOfflinePlayers() throws Exception {
		String output = run("join Alex", "as Alex randomdrops enable Alex", "randomdrops reset", "randomdrops disable Bob");
		// (?s) lets .* span lines, and three lines must print in this order: Alex's denial, the
		// usage for reset without a player, and Bob, who never joined, being offline.
		assertTrue(output.matches("(?s).*\\[Alex] .*don't have permission.*Usage: .*Bob §r§cis offline.*"));
	}

	@Test
	void completesSubCommandsThenPlayers() throws Exception {
		String output = run("join Steve", "join Alex", "tab randomdrops ", "tab randomdrops reset ", "tab randomdrops reset Alex ");
		// A trailing space leaves an empty last argument, so the completions come as sub-commands,
		// then online players in join order, then nothing.
		assertTrue(output.contains("\n[enable, disable, reset]\n[Steve, Alex]\n[]\n"));
	}

	@Test
	void switchedOnPlayersGetTheSameRandomItemPerBlockState() throws Exception {
		String log = "break Steve minecraft:oak_log[axis=y]", dirt = "break Steve minecraft:dirt";
		List<String> drops = drops("join Steve", "join Alex", "randomdrops enable Steve", log, log, "break Alex minecraft:stone",
				"gamemode creative Steve", "hold Steve IRON_SWORD", dirt, "hold Steve STICK", dirt, log);
		// Steve's two logs give one item and Alex, who is not enabled, gets the plain stone drop.
		// The three creative breaks add two drops, and the last log repeats the first item.
		assertEquals(List.of(drops.get(0), drops.get(0), "dropped STONE x1", drops.get(3), drops.get(0)), drops);
		// After a restart the same log and dirt states give the same items, so the mapping
		// survives in the config.
		assertEquals(List.of(drops.get(0), drops.get(3)), drops("join Steve", log, dirt));
	}
}

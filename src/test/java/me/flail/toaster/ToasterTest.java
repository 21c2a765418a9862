/*
 * Each test writes a fresh Items.yml into a temporary plugins/Toaster folder and starts a
 * StandInServer on the compiled classes. It then sends player lines ("/cook"), console lines
 * ("cook") and setup lines (hold, money, perm, inv), and compares all output with one string. A
 * reused server keeps the permissions, money and held item set by earlier lines.
 */
package me.flail.toaster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import stubs.StandInServer;

/**
 * Loads the built plugin into the stand-in server and types commands as its player, Steve.
 */
class ToasterTest {

	@TempDir
	File folder;

	/** Starts the server with the shipped Items.yml, changed by "Section.Key=value" entries. */
	private StandInServer start(String... changes) throws Exception {
		Map<String, Map<String, Object>> items;
		try (InputStream in = getClass().getResourceAsStream("/Items.yml")) {
			items = new Yaml().load(in);
		}
		for (String change : changes) {
			// "Friend.Enabled=true" splits into Friend, Enabled and true, and loading the last
			// part as YAML makes it a Boolean, not text. A section absent from the shipped file
			// throws a NullPointerException, and a value containing a dot or equals sign is cut
			// short.
			String[] parts = change.split("[.=]");
			items.get(parts[0]).put(parts[1], new Yaml().load(parts[2]));
		}
		File dataFolder = new File(folder, "plugins/Toaster");
		dataFolder.mkdirs();
		// Written before the server starts, so onEnable finds Items.yml already there and keeps
		// these changes instead of copying the shipped file.
		Files.write(new File(dataFolder, "Items.yml").toPath(), new Yaml().dump(items).getBytes(StandardCharsets.UTF_8));
		// Reads the build output, so the classes must be compiled first.
		return new StandInServer(new File("target/classes"), folder);
	}

	/** Runs the lines and returns what they printed, colour codes left out. */
	private static String run(StandInServer server, String... lines) {
		List<String> printed = new ArrayList<>();
		for (String line : lines) {
			printed.addAll(server.run(line));
		}
		// Drops each section sign and the one code character after it, the form ChatColor prints.
		return String.join("\n", printed).replaceAll("§.", "");
	}

	@Test
	void cookTurnsTheHeldStackIntoCookedFoodChargingAndRewardingEachItem() throws Exception {
		// Five beef take the balance from 100 to 90 and exp up by 5: 2 money and 1 exp per item.
		assertEquals("[Toaster] Your Beef has been cooked!\n(sound BLOCK_FURNACE_FIRE_CRACKLE)\n"
				+ "hand: COOKED_BEEF x5\nexp: 5\nbalance: 90.0",
				run(start(), "perm toaster.cook", "money 100", "hold BEEF 5", "/cook", "inv"));
	}

	@Test
	void cookWithANameAndAnEmptyHandCooksThatFriend() throws Exception {
		assertEquals("[Toaster] You cannot cook AIR!\n[Toaster] You just cooked your good friend Alex\n"
				+ "hand: GOLDEN_CARROT x1 Alex [Your best friend,, Cooked to a crisp., Rest in peace, Alex]\nexp: 0\nbalance: 0.0",
				run(start("Friend.Enabled=true"), "perm toaster.cook", "perm toaster.friend", "/cook Alex", "inv"));
	}

	@Test
	void smeltTurnsTheHeldOreIntoItsProductAtItsPrice() throws Exception {
		// 20 minus 8 is 12 for three ore, so 4 money and 1 exp each.
		assertEquals("[Toaster] Your NetherQuartz has been smelted!\n(sound ENTITY_BLAZE_BURN)\n"
				+ "hand: QUARTZ x3\nexp: 3\nbalance: 8.0",
				run(start(), "perm toaster.smelt", "money 20", "hold NETHER_QUARTZ_ORE 3", "/smelt", "inv"));
	}

	@Test
	void ovenAnswersThePlayer() throws Exception {
		assertEquals("[Toaster]  lol", run(start(), "/oven"));
	}

	@Test
	void cookRefusesWhatItMayNotCook() throws Exception {
		StandInServer server = start("Salmon.Enabled=false", "Rabbit.Enabled=false");
		assertEquals("[Toaster] You do not have permission to do that!",
				run(server, "hold BEEF 5", "/cook"));
		run(server, "perm toaster.cook", "perm toaster.friend", "money 9");
		// Nine is below the 10 that five beef cost above, so nothing is charged and the stack
		// stays raw.
		assertEquals("[Toaster] You cannot afford to cook your Beef!\nhand: BEEF x5\nexp: 0\nbalance: 9.0",
				run(server, "/cook", "inv"));
		assertEquals("[Toaster] You cannot cook Salmon!", run(server, "hold SALMON 2", "/cook"));
		assertEquals("[Toaster] You may not cook Peter Rabbit!\n(sound ENTITY_ARROW_HIT)", run(server, "hold RABBIT 1", "/cook"));
		assertEquals("[Toaster] You cannot cook DIAMOND!", run(server, "hold DIAMOND 1", "/cook"));
		// A bare hold empties the hand, so AIR is refused first, then the disabled Friend option
		// stops the name.
		assertEquals("[Toaster] You cannot cook AIR!\n[Toaster] You must enable the Option for Cookable Friends in the Items.yml file!",
				run(server, "hold", "/cook Alex"));
		// Without the slash the console sends it; the warnings come through the plug-in logger,
		// and the usage follows because the executor returned false.
		assertEquals("WARNING [Toaster] ===========================================\n"
				+ "WARNING [Toaster]  THIS COMMAND CAN ONLY BE EXECUTED IN GAME!\n"
				+ "WARNING [Toaster] ===========================================\n/cook [friend's name]", run(server, "cook"));
	}

	@Test
	void smeltRefusesWhatItMayNotSmelt() throws Exception {
		StandInServer server = start();
		assertEquals("[Toaster] You do not have permission to do that!", run(server, "hold IRON_ORE 4", "/smelt"));
		run(server, "perm toaster.smelt", "money 19");
		assertEquals("[Toaster] You cannot afford to smelt your Iron!\nhand: IRON_ORE x4\nexp: 0\nbalance: 19.0",
				run(server, "/smelt", "inv"));
		assertEquals("[Toaster] You cannot smelt BEEF!", run(server, "hold BEEF 1", "/smelt"));
	}
}

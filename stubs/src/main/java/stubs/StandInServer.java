// Stand-in for a Minecraft server running Vault with an economy plug-in. It loads one plug-in the
// way a server does, registers an in-memory Economy, puts one player online and runs the lines it
// is given: /<command> as the player, <command> as the console, and hold, money, perm and inv to
// set up and show the player.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plug-in from its plugin.yml, puts one player online and runs typed lines, collecting
 * what the player, console and logger print into a list that each run call starts afresh; unlike a
 * Bukkit server it answers only getOfflinePlayer and getServicesManager, and its Economy keeps
 * balances in a map keyed by player name.
 */
public class StandInServer implements Server {

	private final ServicesManager services = new ServicesManager();
	private final Map<String, Double> balances = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final StandInPlayer player = new StandInPlayer();
	private final CommandSender console = this::print;
	private final String pluginName;
	private List<String> output = new ArrayList<>();

	/** Loads the plug-in from its jar or classes folder, with its data folder under plugins/ in the folder given. */
	@SuppressWarnings("unchecked")
	public StandInServer(File plugin, File folder) throws Exception {
		Bukkit.setServer(this);
		services.register(Economy.class, new InMemoryEconomy());
		URLClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		pluginName = (String) description.get("name");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
		}
		JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		main.init(new File(folder, "plugins/" + pluginName), commands);
		main.getLogger().setUseParentHandlers(false);
		main.getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print(record.getLevel() + " [" + pluginName + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		main.onEnable();
	}

	/** Runs one input line and returns the lines it printed. */
	public List<String> run(String line) {
		output = new ArrayList<>();
		String[] words = line.trim().split("\\s+");
		PlayerInventory inventory = player.getInventory();
		switch (words[0]) {
		case "hold":
			inventory.setItemInMainHand(words.length == 1 ? null : new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
			break;
		case "money":
			balances.put(player.getName(), Double.parseDouble(words[1]));
			break;
		case "perm":
			player.permissions.add(words[1]);
			break;
		case "inv":
			print("hand: " + describe(inventory.getItemInMainHand()));
			for (int slot = 1; slot < inventory.getContents().length; slot++) {
				ItemStack stack = inventory.getContents()[slot];
				if (stack != null && stack.getAmount() > 0) {
					print("slot " + slot + ": " + describe(stack));
				}
			}
			print("exp: " + player.exp);
			print("balance: " + balances.getOrDefault(player.getName(), 0.0));
			break;
		default:
			boolean asPlayer = words[0].startsWith("/");
			dispatch(asPlayer ? player : console, words[0].substring(asPlayer ? 1 : 0), Arrays.copyOfRange(words, 1, words.length));
		}
		return output;
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!command.getExecutor().onCommand(sender, command, label, args)) {
			for (String usage : command.getUsage().replace("<command>", label).split("\n")) {
				sender.sendMessage(usage);
			}
		}
	}

	private static String describe(ItemStack stack) {
		ItemMeta meta = stack.getItemMeta();
		return stack.getType() + " x" + stack.getAmount()
				+ (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName() + " " + meta.getLore());
	}

	private void print(String line) {
		output.add(line);
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		// Bukkit returns a full OfflinePlayer here; for any other name this gives a lambda that
		// knows only its name.
		return player.getName().equalsIgnoreCase(name) ? player : () -> name;
	}

	@Override
	public ServicesManager getServicesManager() {
		return services;
	}

	private class StandInPlayer implements Player {

		private final PlayerInventory inventory = new PlayerInventory();
		private final Set<String> permissions = new HashSet<>();
		private int exp;

		@Override
		public String getName() {
			return "Steve";
		}

		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public PlayerInventory getInventory() {
			return inventory;
		}

		@Override
		public boolean hasPermission(String name) {
			// Only names added by perm count; Bukkit would also apply permission defaults such as
			// those for operators.
			return permissions.contains(name);
		}

		@Override
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			// Prints a line instead of playing a sound, and ignores the location, volume and
			// pitch.
			print("(sound " + sound + ")");
		}

		@Override
		public Location getLocation() {
			// A fresh empty Location, not where the player stands.
			return new Location();
		}

		@Override
		public void giveExp(int amount) {
			exp += amount;
		}
	}

	private class InMemoryEconomy implements Economy {

		@Override
		public double getBalance(OfflinePlayer player) {
			return balances.getOrDefault(player.getName(), 0.0);
		}

		@Override
		public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
			double balance = getBalance(player);
			if (balance < amount) {
				return new EconomyResponse(0, balance, ResponseType.FAILURE, "Insufficient funds");
			}
			balances.put(player.getName(), balance - amount);
			return new EconomyResponse(amount, balance - amount, ResponseType.SUCCESS, null);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar server-stubs-1.0.jar <plug-in jar or classes folder>");
			System.exit(2);
		}
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File(args[0]), new File("."));
		server.output.forEach(out::println);
		out.println(server.pluginName + " is enabled and " + server.player.getName()
				+ " is online. Type /<command> as the player, <command> as the console, or hold, money, perm, inv.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				try {
					server.run(line).forEach(out::println);
				} catch (RuntimeException e) {
					out.println("Error: " + e);
				}
			}
		}
	}
}

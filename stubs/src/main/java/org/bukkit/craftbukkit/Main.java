// Stand-in for a Minecraft server, because none is served here: loads the plug-in named by plugin.yml and reads lines from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R1.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class Main implements Server, PluginManager, ScoreboardManager {
	public final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	public final List<String> consoleReceived = new ArrayList<String>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			consoleReceived.add(message);
			System.out.println("console: " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public Main() throws Exception {
		Bukkit.setServer(this);
		Map<?, ?> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if(declared != null)
			for(Object name : declared.keySet())
				commands.put(String.valueOf(name), new PluginCommand());
		((Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static void main(String[] args) throws Exception {
		Main server = new Main();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;)
			server.handle(line);
	}

	// join NAME [op] [PERMISSION...] | list | NAME /COMMAND ARGS... | NAME TEXT (NAME may be console)
	public void handle(String line) {
		String[] words = line.trim().split(" +");
		String rest = line.trim().substring(words[0].length()).trim();
		try {
			if(words[0].equals("join") && words.length > 1) {
				boolean op = words.length > 2 && words[2].equals("op");
				CraftPlayer p = new CraftPlayer(words[1], op, Arrays.asList(words).subList(op ? 3 : 2, words.length));
				players.put(p.getName(), p);
				callEvent(new PlayerJoinEvent(p));
			} else if(words[0].equals("list")) {
				for(CraftPlayer p : players.values()) {
					Team team = p.getScoreboard() == null ? null : p.getScoreboard().getPlayerTeam(p);
					System.out.println(p.getDisplayName() + " (team prefix: " + (team == null ? "none" : team.getPrefix()) + ")");
				}
			} else if(rest.isEmpty()) {
				return;
			} else if(!words[0].equals("console") && !players.containsKey(words[0])) {
				System.out.println("No player " + words[0] + " is online");
			} else if(rest.startsWith("/")) {
				String[] args = rest.substring(1).split(" +");
				CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
				PluginCommand command = commands.get(args[0].toLowerCase());
				if(command == null)
					sender.sendMessage("Unknown command. Type \"/help\" for help.");
				else
					command.getExecutor().onCommand(sender, command, args[0], Arrays.copyOfRange(args, 1, args.length));
			} else {
				Player p = players.get(words[0]);
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, rest);
				callEvent(event);
				// Chat goes to every player as <name> text; CraftBukkit formats it with the
				// display name and sends it to the event's recipient set, which this stub's event
				// lacks.
				if(!event.isCancelled())
					for(Player all : players.values())
						all.sendMessage("<" + p.getName() + "> " + rest);
			}
		} catch(RuntimeException e) {
			e.printStackTrace();
		}
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ScoreboardManager getScoreboardManager() {
		return this;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		// Handlers run in registration order, with no priorities or ignoreCancelled checks, unlike
		// Bukkit.
		for(Listener listener : listeners) {
			for(Method m : listener.getClass().getMethods()) {
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(listener, event);
					} catch(ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public Scoreboard getNewScoreboard() {
		return new CraftScoreboard();
	}
}

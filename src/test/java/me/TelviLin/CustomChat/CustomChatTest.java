/*
 * Drives the CustomChat plug-in end to end through Main. start empties plugins/CustomChat, writes
 * the given files and builds a new Main, which loads plugin.yml and enables the plug-in. Lines
 * given to server.handle then join players, run commands or send chat, and each CraftPlayer
 * records what it was sent. run clears those records before its lines, so assertions see only what
 * those lines produced. FileManager reads back the files the plug-in wrote, and expected texts
 * hold § where the YAML holds &.
 */
package me.TelviLin.CustomChat;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.TelviLin.CustomChat.utils.FileManager;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.junit.Test;

/**
 * Each test starts the plug-in on the stand-in server, in a fresh plugins/CustomChat/.
 */
public class CustomChatTest {
	/**
	 * Language.yml's default prefix with & turned into §; each plug-in reply checked here starts
	 * with it, except the console refusal and the permission denial in commandGuards.
	 */
	static final String P = "§8[§6§lCustomChat§8] §r";
	/**
	 * The message format uses [prefix], [player] and [msg]; for example, team's '[prefix]
	 * [player]: [msg]' with Bob saying hello yields '§b[Team] Bob: hello'.
	 */
	static final String CHATS = "chats:\n  default: {prefix: '&7', message: '[player]&7: [msg]', active: true}\n"
			+ "  1: {name: team, prefix: '&b[Team]', message: '[prefix] [player]: [msg]', permission: chat.team}\n"
			+ "  2: {name: staff, prefix: '&c[Staff]', message: '[msg]'}\n";
	/**
	 * Expected outcomes: Dan, with group.vip and group.mod, ends up as Mod, an op ends up as
	 * Owner, and a player with none of these permissions gets the player entry.
	 */
	static final String GROUPS = "1: {tablist-prefix: '&4Owner ', permission: customchat.dev, chat-prefix: '&4'}\n"
			+ "2: {tablist-prefix: '&aVIP ', permission: group.vip, chat-prefix: '&a'}\n"
			+ "3: {tablist-prefix: '&bMod ', permission: group.mod, chat-prefix: '&b'}\n"
			+ "player: {tablist-prefix: '&8', chat-prefix: '&8'}\n";
	/**
	 * Each start call replaces this, and the new Main points Bukkit at itself.
	 */
	Main server;

	// files: name, content, name, content...
	void start(String... files) throws Exception {
		File dir = new File("plugins/CustomChat");
		dir.mkdirs();
		// Only entries directly inside are deleted, so YAML files from an earlier test can't leak
		// in.
		for(File f : dir.listFiles())
			f.delete();
		// The arguments are read as name and content pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for(int i = 0; i < files.length; i += 2)
			write(files[i], files[i + 1]);
		// The constructor enables the plug-in, so the files must be written before this line for
		// it to read them.
		server = new Main();
	}

	/**
	 * Overwrites the whole file; joiningSendsTheTabList calls this after start to change what the
	 * next join sees.
	 */
	void write(String file, String text) throws Exception {
		Files.write(new File("plugins/CustomChat", file).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	// Runs the lines after clearing what every player received.
	void run(String... lines) {
		// Output from earlier join lines is cleared here, such as the tab-list pair;
		// joiningSendsTheTabList calls no run, so it sees that pair.
		for(CraftPlayer p : server.players.values())
			p.received.clear();
		for(String line : lines)
			server.handle(line);
	}

	/**
	 * A name that never joined gives a null player and a NullPointerException.
	 */
	List<String> got(String player) {
		return server.players.get(player).received;
	}

	/**
	 * For example, Dan in Mod must show the display name "§bMod Dan" and have a team prefix of
	 * "§bMod ".
	 */
	void assertTeam(String player, String prefix) {
		CraftPlayer p = server.players.get(player);
		assertEquals(prefix + player, p.getDisplayName());
		assertEquals(prefix, p.getScoreboard().getPlayerTeam(p).getPrefix());
	}

	/**
	 * Language.yml starts with only chatleave; enabling adds the missing defaults and keeps that
	 * value, and Groups.yml, which isn't given, is created with defaults.
	 */
	@Test
	public void enablingWritesDefaultsAndKeepsLanguageValues() throws Exception {
		start("Chats.yml", CHATS, "Language.yml", "chatleave: '&eBye'\n");
		FileManager language = new FileManager("plugins/CustomChat/", "Language.yml");
		assertEquals("&8[&6&lCustomChat&8] &r", language.getString("prefix"));
		assertEquals("&cYou have no permission to execute this command!", language.getString("nopermission"));
		assertEquals("&eBye", language.getString("chatleave"));
		FileManager groups = new FileManager("plugins/CustomChat/", "Groups.yml");
		assertEquals("customchat.dev", groups.getString("1.permission"));
		assertEquals("&8player : ", groups.getString("player.tablist-prefix"));
		server.handle("join Bob customchat.chat");
		run("Bob /chat team", "Bob /chat leave");
		// Index 1 skips the join confirmation; the leave reply uses the kept chatleave text.
		assertEquals(P + "§eBye", got("Bob").get(1));
	}

	@Test
	public void listShowsChatPrefixesInOrder() throws Exception {
		start("Chats.yml", CHATS);
		server.handle("join Bob customchat.chat");
		run("Bob /chat list");
		// The numbered chats come in order 1 then 2, and the default chat isn't listed.
		assertEquals(asList(P + "§b[Team]", P + "§c[Staff]"), got("Bob"));
	}

	@Test
	public void joiningAChat() throws Exception {
		start("Chats.yml", CHATS);
		server.handle("join Bob customchat.chat");
		// TEAM finds the chat named team, and the reply echoes the name as typed.
		run("Bob /chat nothing", "Bob /chat staff", "Bob /chat TEAM", "Bob /chat team");
		assertEquals(asList(P + "§cThis chat wasn't found. See a list of chats with §6§l/chat list", P + "§cThis chat isn't active!",
				P + "§a§lYou have joined the chat §6§lTEAM", P + "§cYou are already in a chat! You can leave a chat with §6§l/chat leave"), got("Bob"));
	}

	@Test
	public void leavingAChat() throws Exception {
		start("Chats.yml", CHATS);
		server.handle("join Bob customchat.chat");
		run("Bob /chat team", "Bob /chat leave", "Bob /chat leave");
		assertEquals(asList(P + "§a§lYou have joined the chat §6§lteam", P + "§a§lYou have left the chat!", P + "§c You are not in a chat!"), got("Bob"));
	}

	@Test
	public void commandGuards() throws Exception {
		start("Chats.yml", CHATS);
		server.handle("join Carol");
		server.handle("join Bob customchat.chat");
		// Both a bare /chat and a two-argument /chat get the usage line; Carol lacks
		// customchat.chat.
		run("console /chat list", "Carol /chat list", "Bob /chat", "Bob /chat team leave");
		assertEquals(asList("§4§lYou must be a player to execute this command"), server.consoleReceived);
		assertEquals(asList("§cYou have no permission to execute this command!"), got("Carol"));
		assertEquals(asList(P + "§c/chat <list:leave:[name]>", P + "§c/chat <list:leave:[name]>"), got("Bob"));
	}

	@Test
	public void defaultChat() throws Exception {
		start("Chats.yml", CHATS);
		server.handle("join Alice op");
		server.handle("join Bob");
		// Op Alice's name comes out in §4 and Bob's without colour, and &a typed in chat becomes
		// §a.
		run("Alice hi &aall", "Bob yo");
		assertEquals(asList("§4Alice§7: hi §aall", "Bob§7: yo"), got("Alice"));
		assertEquals(got("Alice"), got("Bob"));

		// With a permission on the default chat, Bob's line is dropped without a reply, yet he
		// still receives Alice's line.
		start("Chats.yml", CHATS.replace("active: true", "active: true, permission: chat.all"));
		server.handle("join Alice chat.all");
		server.handle("join Bob");
		run("Bob hi", "Alice yo");
		assertEquals(asList("Alice§7: yo"), got("Bob"));

		// An inactive default chat answers only the speaker.
		start("Chats.yml", CHATS.replace("active: true", "active: false"));
		server.handle("join Alice");
		server.handle("join Bob");
		run("Bob hi");
		assertEquals(asList("§cThis chat isn't active!"), got("Bob"));
		assertTrue(got("Alice").isEmpty());
	}

	@Test
	public void numberedChatReachesOnlyItsMembers() throws Exception {
		start("Chats.yml", CHATS);
		server.handle("join Alice op");
		server.handle("join Bob customchat.chat chat.team");
		server.handle("join Carol");
		// Alice is op and never joined team but still receives the line; Carol receives nothing.
		run("Bob /chat team", "Bob hello");
		assertEquals(asList("§b[Team] Bob: hello"), got("Alice"));
		assertEquals("§b[Team] Bob: hello", got("Bob").get(1));
		assertTrue(got("Carol").isEmpty());
	}

	@Test
	public void joiningPutsPlayersInTeams() throws Exception {
		start("Chats.yml", CHATS, "Groups.yml", GROUPS);
		server.handle("join Dan group.vip group.mod");
		server.handle("join Eve");
		server.handle("join Alice op");
		assertTeam("Dan", "§bMod ");
		assertTeam("Eve", "§8");
		assertTeam("Alice", "§4Owner ");
	}

	@Test
	public void joiningSendsTheTabList() throws Exception {
		start("Chats.yml", CHATS);
		server.handle("join Alice");
		assertEquals(asList("tab-list header: §7====§6§lheader§7====", "tab-list footer: §7====§6§lfooter§7===="), got("Alice"));
		// Rewriting Tablist.yml after enable changes what Bob gets, so the file is read again at
		// each join.
		assertEquals("&7====&6&lfooter&7====", new FileManager("plugins/CustomChat/", "Tablist.yml").getString("footer"));
		write("Tablist.yml", "header: '&aWelcome'\nfooter: '&7===='\n");
		server.handle("join Bob");
		assertEquals("tab-list header: §aWelcome", got("Bob").get(0));
	}

	@Test
	public void groupsStopAtTheFirstIncompleteGroup() throws Exception {
		// Without group 2's permission, Dan with group.mod falls back to the player entry.
		start("Chats.yml", CHATS, "Groups.yml", GROUPS.replace("permission: group.vip, ", ""));
		server.handle("join Dan group.mod");
		assertTeam("Dan", "§8");
		run("Dan hi");
		assertEquals(asList("Dan§7: hi"), got("Dan"));
	}
}

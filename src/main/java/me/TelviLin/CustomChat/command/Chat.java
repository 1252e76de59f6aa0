/*
 * Handles the /chat command for players: "list" prints each numbered chat's prefix from Chats.yml,
 * and "leave" removes the player's entry from Var.activechat. Any other single argument is looked
 * up as a chat name. If that chat is not errored and the player is in no chat yet, its index is
 * stored as the player's active chat, which ChatEvent then reads to route messages.
 */
package me.TelviLin.CustomChat.command;

import me.TelviLin.CustomChat.utils.FileManager;
import me.TelviLin.CustomChat.utils.Language;
import me.TelviLin.CustomChat.utils.Var;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Chat implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("§4§lYou must be a player to execute this command");
			return true;
		}
		Player p = (Player)sender;
		if(!p.hasPermission("customchat.chat")) {
			p.sendMessage(Language.noperm);
			return true;
		}
		if(args.length != 1) {
			p.sendMessage(Language.prefix + "§c/chat <list:leave:[name]>");
			return true;
		}
		switch(args[0]) {
		case "list":
			FileManager f = new FileManager("plugins/CustomChat/", "Chats.yml");
			// Chats are numbered from 1, and the scan stops at the first index without a prefix,
			// so a gap in the numbering hides every later chat.
			for(int i=1;f.getString("chats." + i + ".prefix") != null;i++) {
				String prefix = f.getString("chats." + i + ".prefix");
				prefix = ChatColor.translateAlternateColorCodes('&', prefix);
				p.sendMessage(Language.prefix + prefix);
			}
			return true;
		case "leave":
			if(!Var.activechat.containsKey(p.getName())) {
				p.sendMessage(Language.prefix + Language.notinchat);
				return true;
			}
			p.sendMessage(Language.prefix + Language.chatleave);
			Var.activechat.remove(p.getName());
			return true;
		}
		FileManager f = new FileManager("plugins/CustomChat/", "Chats.yml");
		boolean found = false;
		int chat = 0;
		// Scans "chats.1", "chats.2" and onward until a section is missing. Names match
		// case-insensitively, and a later match overwrites an earlier one, so duplicate names
		// resolve to the highest index.
		for(int i=1;true;i++) {
			if(f.getObject("chats." + i) == null) {
				break;
			}
			if(f.getString("chats." + i + ".name").equalsIgnoreCase(args[0])) {
				found = true;
				chat = i;
			}
		}
		if(found) {
			if(Var.erroredchats.contains(chat)) {
				p.sendMessage(Language.prefix + Language.chatnotactive);
				return true;
			}
			// A player must leave before joining another chat, and the map is keyed by player
			// name, so each player holds at most one chat.
			if(Var.activechat.containsKey(p.getName())) {
				p.sendMessage(Language.prefix + Language.alreadyinchat);
				return true;
			}
			Var.activechat.put(p.getName(), chat);
			p.sendMessage(Language.prefix + Language.chatjoin.replace("[name]", args[0]));
		} else {
			p.sendMessage(Language.prefix + Language.chatnotfound);
		}
		return true;
	}
}

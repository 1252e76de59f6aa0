/*
 * Replaces vanilla chat: every message is cancelled and re-sent by hand, formatted from a template
 * in Chats.yml. Players with no entry in Var.activechat use the "chats.default" template, which
 * goes to all online players and is gated by Var.defaulterrored and Var.defaultpermission. Players
 * in a numbered chat reach only online players who hold that chat's permission. The sender's
 * chat-prefix comes from the numbered groups in Groups.yml.
 */
package me.TelviLin.CustomChat.listeners;

import me.TelviLin.CustomChat.utils.FileManager;
import me.TelviLin.CustomChat.utils.Language;
import me.TelviLin.CustomChat.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener {
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		FileManager f = new FileManager("plugins/CustomChat/", "Chats.yml");
		FileManager f1 = new FileManager("plugins/CustomChat/", "Groups.yml");

		// Players not in a chat use the "chats.default" section. The map is read once, as /chat
		// leave may change it on the main thread meanwhile.
		Integer chat = Var.activechat.get(p.getName());
		if(chat == null) {
			if(Var.defaulterrored) {
				p.sendMessage(Language.chatnotactive);
				e.setCancelled(true);
				return;
			}
			if(Var.defaultpermission) {
				if(!p.hasPermission(f.getString("chats.default.permission"))) {
					e.setCancelled(true);
					return;
				}
				for(Player all :Bukkit.getOnlinePlayers()) { 
					String msg = null;
					boolean used = false;
					// Groups are tried from 1 upward until one lacks a chat-prefix or permission,
					// and when several match, the last one wins. Example: with template "[player]:
					// [msg]" and group prefix "&4", player Steve writing "hi" gives "&4Steve: hi"
					// before colour codes are translated.
					for(int i=1;f1.getString(i + ".chat-prefix") != null && f1.getString(i + ".permission") != null;i++) {
						if(p.hasPermission(f1.getString(i + ".permission"))) {
							msg = f.getString("chats.default.message").replace("[player]", f1.getString(i + ".chat-prefix") + p.getName());
							used = true;
						}
					}
					if(!used)
						msg = f.getString("chats.default.message").replace("[player]", p.getName());
					msg = msg.replace("[msg]", e.getMessage());
					msg = ChatColor.translateAlternateColorCodes('&', msg);
					all.sendMessage(msg);
				}
				e.setCancelled(true);
				return;
			}
			// When the permission setting is off, any sender may use the default chat.
			for(Player all : Bukkit.getOnlinePlayers()) {
				String msg = null;
				boolean used = false;
				for(int i=1;f1.getString(i + ".chat-prefix") != null && f1.getString(i + ".permission") != null;i++) {
					if(p.hasPermission(f1.getString(i + ".permission"))) {
						msg = f.getString("chats.default.message").replace("[player]", f1.getString(i + ".chat-prefix") + p.getName());
						used = true;
					}
				}
				if(!used)
					msg = f.getString("chats.default.message").replace("[player]", p.getName());
				msg = msg.replace("[msg]", e.getMessage());
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				all.sendMessage(msg);
			}
			e.setCancelled(true);
			return;
		}
		for(Player all : Bukkit.getOnlinePlayers()) {
			// Recipients are filtered by the chat's permission, so the sender sees their own
			// message only if they hold that permission too.
			if(all.hasPermission(f.getString("chats." + chat + ".permission"))) {
				String msg = null;
				boolean used = false;
				for(int i=1;f1.getString(i + ".chat-prefix") != null && f1.getString(i + ".permission") != null;i++) {
					if(p.hasPermission(f1.getString(i + ".permission"))) {
						msg = f.getString("chats." + chat + ".message").replace("[player]", f1.getString(i + ".chat-prefix") + p.getName());
						used = true;
					}
				}
				if(!used)
					msg = f.getString("chats." + chat + ".message").replace("[player]", p.getName());
				msg = msg.replace("[msg]", e.getMessage());
				// Only numbered chats fill "[prefix]"; the default template leaves that
				// placeholder as written.
				msg = msg.replace("[prefix]", f.getString("chats." + chat + ".prefix"));
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				all.sendMessage(msg);
			}
		}
		// Cancelling stops the server from also broadcasting the unformatted message.
		e.setCancelled(true);
	}
}

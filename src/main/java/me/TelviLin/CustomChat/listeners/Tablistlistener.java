/*
 * Builds one scoreboard shared by all players, with teams carrying the tablist prefixes from
 * Groups.yml, and on join puts the player in a team and sets their display name. registerTeams
 * must run before any join, because onJoin uses the static board it creates. It also writes
 * default entries for group 1 and the "player" fallback when they are absent.
 */
package me.TelviLin.CustomChat.listeners;

import me.TelviLin.CustomChat.utils.FileManager;
import me.TelviLin.CustomChat.utils.TablistManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;

public class Tablistlistener implements Listener {
	
	static Scoreboard sb;
	
	public void registerTeams() {
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		FileManager f = new FileManager("plugins/CustomChat/", "Groups.yml");
		if(f.getString("1.tablist-prefix") == null)
			f.setValue("1.tablist-prefix", "&4Owner : ");
		if(f.getString("1.permission") == null)
			f.setValue("1.permission", "customchat.dev");
		if(f.getString("player.tablist-prefix") == null)
			f.setValue("player.tablist-prefix", "&8player : ");
		if(f.getString("1.chat-prefix") == null)
			f.setValue("1.chat-prefix", "&4");
		if(f.getString("player.chat-prefix") == null)
			f.setValue("player.chat-prefix", "&8");
		// Team names are the group indices as strings, and numbering stops at the first group that
		// lacks a tablist-prefix or permission.
		for(int i=1;f.getString(i + ".tablist-prefix") != null && f.getString(i + ".permission") != null;i++) {
			sb.registerNewTeam(String.valueOf(i));
			String prefix = f.getString(i + ".tablist-prefix");
			prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			sb.getTeam(String.valueOf(i)).setPrefix(prefix);
		}
		sb.registerNewTeam("player");
		String prefix = f.getString("player.tablist-prefix");
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		sb.getTeam("player").setPrefix(prefix);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		FileManager f = new FileManager("plugins/CustomChat/", "Groups.yml");
		boolean used = false;
		// When several groups match, the display name ends up with the last match's prefix.
		for(int i=1;f.getString(i + ".tablist-prefix") != null && f.getString(i + ".permission") != null;i++) {
			if(p.hasPermission(f.getString(i + ".permission"))) {
				sb.getTeam(String.valueOf(i)).addPlayer(p);
				p.setDisplayName(sb.getTeam(String.valueOf(i)).getPrefix() + p.getName());
				used = true;
			}
		}
		if(!used) {
			sb.getTeam("player").addPlayer(p);
			p.setDisplayName(sb.getTeam("player").getPrefix() + p.getName());
			p.setCustomNameVisible(false);
		}
		// Operators are put into team "1" whatever their permissions, and their display name then
		// uses that team's prefix.
		if(p.isOp()) {
			sb.getTeam("1").addPlayer(p);
			p.setDisplayName(sb.getTeam("1").getPrefix() + p.getName());
		}
		// Each join resends the shared board to all online players, so everyone sees the same
		// teams.
		for(Player all :Bukkit.getOnlinePlayers())
			all.setScoreboard(sb);
		TablistManager tm = new TablistManager(p);
		tm.setTablist();
	}
}

/*
 * Plugin entry point: loads settings and messages, builds the tablist teams, then registers both
 * listeners and the /chat executor.
 */
package me.TelviLin.CustomChat.main;

import me.TelviLin.CustomChat.command.Chat;
import me.TelviLin.CustomChat.listeners.ChatEvent;
import me.TelviLin.CustomChat.listeners.Tablistlistener;
import me.TelviLin.CustomChat.utils.Language;
import me.TelviLin.CustomChat.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	public void onEnable() {
		Var.loadVar();
		Language.loadLanguage();
		Tablistlistener tl = new Tablistlistener();
		// This runs on a separate instance, but the board is static, so the registered listener
		// sees the teams built here, and they exist before any join event fires.
		tl.registerTeams();
		PluginManager pl = Bukkit.getPluginManager();
		pl.registerEvents(new ChatEvent(), this);
		pl.registerEvents(new Tablistlistener(), this);
		getCommand("chat").setExecutor(new Chat());
	}
}

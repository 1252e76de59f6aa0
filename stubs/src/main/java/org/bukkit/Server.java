// Stand-in for the Bukkit API, because none is served here.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
	Collection<? extends Player> getOnlinePlayers();
	PluginManager getPluginManager();
	ScoreboardManager getScoreboardManager();
	PluginCommand getPluginCommand(String name);
}

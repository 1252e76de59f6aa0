// Stand-in for the Bukkit API, because none is served here.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender, OfflinePlayer {
	String getDisplayName();
	void setDisplayName(String name);
	void setCustomNameVisible(boolean flag);
	Scoreboard getScoreboard();
	void setScoreboard(Scoreboard scoreboard);
}

// Stand-in for the Bukkit API, because none is served here.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Scoreboard {
	Team registerNewTeam(String name);
	Team getTeam(String name);
	Team getPlayerTeam(OfflinePlayer player);
}

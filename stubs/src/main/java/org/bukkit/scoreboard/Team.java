// Stand-in for the Bukkit API, because none is served here.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Team {
	String getPrefix();
	void setPrefix(String prefix);
	void addPlayer(OfflinePlayer player);
}

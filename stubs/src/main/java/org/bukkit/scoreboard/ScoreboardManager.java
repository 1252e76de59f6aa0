// Stand-in for the Bukkit API, because none is served here.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
	Scoreboard getNewScoreboard();
}

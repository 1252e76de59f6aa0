// Stand-in for CraftBukkit, because none is served here: teams by name, a player in one team at a time.
package org.bukkit.craftbukkit.v1_8_R1.scoreboard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftScoreboard implements Scoreboard {
	private final Map<String, CraftTeam> teams = new HashMap<String, CraftTeam>();

	/**
	 * A taken name silently replaces the old team here; Bukkit throws IllegalArgumentException.
	 */
	public Team registerNewTeam(String name) {
		CraftTeam team = new CraftTeam();
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Team getPlayerTeam(OfflinePlayer player) {
		for(CraftTeam team : teams.values())
			if(team.players.contains(player))
				return team;
		return null;
	}

	class CraftTeam implements Team {
		final Set<OfflinePlayer> players = new HashSet<OfflinePlayer>();
		private String prefix = "";

		public String getPrefix() {
			return prefix;
		}

		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		public void addPlayer(OfflinePlayer player) {
			for(CraftTeam team : teams.values())
				team.players.remove(player);
			players.add(player);
		}
	}
}

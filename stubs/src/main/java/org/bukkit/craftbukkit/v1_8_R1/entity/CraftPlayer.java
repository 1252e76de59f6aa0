// Stand-in for CraftBukkit, because none is served here: an online player that prints and keeps what it receives.
package org.bukkit.craftbukkit.v1_8_R1.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R1.EntityPlayer;
import net.minecraft.server.v1_8_R1.PlayerConnection;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {
	public final List<String> received = new ArrayList<String>();
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final EntityPlayer handle = new EntityPlayer();
	private String displayName;
	private Scoreboard scoreboard;

	public CraftPlayer(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = new HashSet<String>(permissions);
		displayName = name;
		handle.playerConnection = new PlayerConnection(this);
	}

	public void receive(String text) {
		received.add(text);
		System.out.println(name + ": " + text);
	}

	public void sendMessage(String message) {
		receive(message);
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * This does nothing here; Bukkit sets whether the entity's name tag shows.
	 */
	public void setCustomNameVisible(boolean flag) {
	}

	/**
	 * This is null until setScoreboard is called, whereas CraftBukkit gives the main scoreboard by
	 * default.
	 */
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}

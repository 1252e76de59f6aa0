// Stand-in for Minecraft server code, because none is served here: a packet reaches the player as text.
package net.minecraft.server.v1_8_R1;

import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;

public class PlayerConnection {
	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		if(packet instanceof PacketPlayOutPlayerListHeaderFooter) {
			player.receive("tab-list header: " + ((PacketPlayOutPlayerListHeaderFooter) packet).a);
			player.receive("tab-list footer: " + ((PacketPlayOutPlayerListHeaderFooter) packet).b);
		}
	}
}

// Stand-in for Minecraft server code, because none is served here.
package net.minecraft.server.v1_8_R1;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	ChatMessage a, b;
}

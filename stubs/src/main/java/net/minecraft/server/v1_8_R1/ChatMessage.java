// Stand-in for Minecraft server code, because none is served here.
package net.minecraft.server.v1_8_R1;

public class ChatMessage {
	private final String key;

	public ChatMessage(String key, Object... args) {
		this.key = key;
	}

	public String toString() {
		return key;
	}
}

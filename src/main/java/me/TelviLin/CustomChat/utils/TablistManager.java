/*
 * Shows one player the tab-list header and footer configured in plugins/CustomChat/Tablist.yml.
 * The constructor binds the player and writes a default header or footer for any that is missing.
 * setTablist reads both values, translates their color codes, fills them into a v1_8_R1
 * header/footer packet by reflection and sends that packet on the player's connection.
 */
package me.TelviLin.CustomChat.utils;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R1.ChatMessage;
import net.minecraft.server.v1_8_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TablistManager {

	/**
	 * Each instance opens its own file manager for Tablist.yml, so every new TablistManager
	 * repeats the default check.
	 */
	private FileManager fileManager = new FileManager("plugins/CustomChat/", "Tablist.yml");
	private Player player;
	
	public TablistManager(Player player) {
		this.player = player;
		
		if (fileManager.getObject("header") == null)
			fileManager.setValue("header", "&7====&6&lheader&7====");
		
		if (fileManager.getObject("footer") == null)
			fileManager.setValue("footer", "&7====&6&lfooter&7====");
	}
	
	public void setTablist() {
		// Get header/footer from tablistfile
		String header = fileManager.getString("header");
		String footer = fileManager.getString("footer");
		
		// Fancify it
		header = ChatColor.translateAlternateColorCodes('&', header);
		footer = ChatColor.translateAlternateColorCodes('&', footer);
		
		// Define fields/values
		ChatMessage chatHeader = new ChatMessage(header, new Object[0]);
		ChatMessage chatFooter = new ChatMessage(footer, new Object[0]);
		PacketPlayOutPlayerListHeaderFooter tabHF = new PacketPlayOutPlayerListHeaderFooter();
		
		// Reflection
		try {
			// The packet is created empty, and its fields "a" (header) and "b" (footer) are set by
			// reflection. If a field lookup or assignment throws, the stack trace is printed and
			// the packet is still sent with whatever was set before the failure.
			Field headerField = tabHF.getClass().getDeclaredField("a");
			headerField.setAccessible(true);
			headerField.set(tabHF, chatHeader);
			// Accessibility was set to true just above, so this flips it back to false.
			headerField.setAccessible(!headerField.isAccessible());
			
			Field footerField = tabHF.getClass().getDeclaredField("b");
			footerField.setAccessible(true);
			footerField.set(tabHF, chatFooter);
			footerField.setAccessible(!footerField.isAccessible());
		
		} catch (Exception e) { e.printStackTrace(); }
		
		// Send the Packet
		CraftPlayer cp = (CraftPlayer) player;
		cp.getHandle().playerConnection.sendPacket(tabHF);
	}
}

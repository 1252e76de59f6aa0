/*
 * Loads eight chat messages from plugins/CustomChat/Language.yml into public static fields that
 * the rest of the plugin reads directly. First, any key with no value gets a default written back
 * through the file manager. Then every key is read and its '&' color codes are translated.
 * loadLanguage must run before any field is used, because each field stays null until then.
 */
package me.TelviLin.CustomChat.utils;

import org.bukkit.ChatColor;

public class Language {
	
	public static String prefix, noperm, chatnotfound, chatnotactive, chatjoin, alreadyinchat, notinchat, chatleave;
	
	public static void loadLanguage() {
		// Load the language file
		FileManager fileManager = new FileManager("plugins/CustomChat/", "Language.yml");
		
		// If the language file doesn't contain a value, it will be added
		if (fileManager.getObject("prefix") == null)
			fileManager.setValue("prefix", "&8[&6&lCustomChat&8] &r");
		
		// The file key is "nopermission", but its value is stored in the field noperm.
		if (fileManager.getObject("nopermission") == null)
			fileManager.setValue("nopermission", "&cYou have no permission to execute this command!");
		
		if (fileManager.getObject("chatnotfound") == null)
			fileManager.setValue("chatnotfound", "&cThis chat wasn't found. See a list of chats with &6&l/chat list");
		
		if (fileManager.getObject("chatnotactive") == null)
			fileManager.setValue("chatnotactive", "&cThis chat isn't active!");
		
		if (fileManager.getObject("chatjoin") == null)
			fileManager.setValue("chatjoin", "&a&lYou have joined the chat &6&l[name]");
		
		if (fileManager.getObject("alreadyinchat") == null)
			fileManager.setValue("alreadyinchat", "&cYou are already in a chat! You can leave a chat with &6&l/chat leave");
		
		if (fileManager.getObject("notinchat") == null)
			fileManager.setValue("notinchat", "&c You are not in a chat!");
		
		if (fileManager.getObject("chatleave") == null)
			fileManager.setValue("chatleave", "&a&lYou have left the chat!");
		
		// Get the strings from the language file
		prefix = fileManager.getString("prefix");
		noperm = fileManager.getString("nopermission");
		chatnotfound = fileManager.getString("chatnotfound");
		chatnotactive = fileManager.getString("chatnotactive");
		chatjoin = fileManager.getString("chatjoin");
		alreadyinchat = fileManager.getString("alreadyinchat");
		notinchat = fileManager.getString("notinchat");
		chatleave = fileManager.getString("chatleave");
		
		// Replace the '&' with a §
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		noperm = ChatColor.translateAlternateColorCodes('&', noperm);
		chatnotfound = ChatColor.translateAlternateColorCodes('&', chatnotfound);
		chatnotactive = ChatColor.translateAlternateColorCodes('&', chatnotactive);
		chatjoin = ChatColor.translateAlternateColorCodes('&', chatjoin);
		alreadyinchat = ChatColor.translateAlternateColorCodes('&', alreadyinchat);
		notinchat = ChatColor.translateAlternateColorCodes('&', notinchat);
		chatleave = ChatColor.translateAlternateColorCodes('&', chatleave);
	}
}

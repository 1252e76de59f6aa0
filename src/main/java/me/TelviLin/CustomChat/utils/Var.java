/*
 * Checks Chats.yml when it loads and records the results in static fields. The default chat is
 * checked first. Then numbered chats 1, 2, 3 and so on are scanned until the first missing number,
 * and each one with a missing field is recorded in erroredchats. Every call resets all fields,
 * including an empty activechat.
 */
package me.TelviLin.CustomChat.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class Var {
	
	public static int maxChats;
	public static HashMap<String, Integer> activechat;
	/**
	 * A chat number is added once for each missing field, so duplicates occur. For example, chat 2
	 * missing both name and prefix gives [2, 2].
	 */
	public static ArrayList<Integer> erroredchats;
	public static boolean defaulterrored, defaultpermission;
		
	public static void loadVar() {
		erroredchats = new ArrayList<Integer>();
		FileManager fileManager = new FileManager("plugins/CustomChat/", "Chats.yml");
		
		defaulterrored = false;
		defaultpermission = true;
		
		// Get the default chat and check if everything's fine in that chat
		if (fileManager.getObject("chats.default.permission") == null)
			defaultpermission = false;
		if (fileManager.getObject("chats.default.prefix") == null) {
			System.out.println("§4§lCouldn't load the prefix of the default chat. This chat won't be active");
			defaulterrored = true;
		}
		if (fileManager.getObject("chats.default.message") == null) {
			System.out.println("§4§lCouldn't load the message of the default chat. This chat won't be active");
			defaulterrored = true;
		}
		if (fileManager.getObject("chats.default.active") == null) {
			System.out.println("§4§lCouldn't load if default is active or not. This chat won't be active");
			defaulterrored = true;
		}

		// Only a present value of false is caught here, because a missing "active" key was already
		// flagged above.
		if (fileManager.getObject("chats.default.active") != null && !fileManager.getBoolean("chats.default.active")) {
			System.out.println("§4§lThe default chat isn't active!");
			defaulterrored = true;
		}
			
		// The scan stops at the first gap. If chats 1, 2 and 4 exist, maxChats ends at 2 and chat
		// 4 is never checked. If chats.1 is missing, maxChats stays 0.
		int i = 1;
		maxChats = 0;
		
		// Cycle through the Chats.yml to see how many chats there are
		while (fileManager.getObject("chats." + i) != null) {
			
			// Check if the chat is filled in correctly
			if (fileManager.getObject("chats." + i + ".name") == null) {
				System.out.println("§4§lCouldn't load the name of chat " + i + "§4§l. This chat won't be active");
				erroredchats.add(i);
			}
			if (fileManager.getObject("chats." + i + ".prefix") == null) {
				System.out.println("§4§lCouldn't load the prefix of chat " + i + "§4§l. This chat won't be active");
				erroredchats.add(i);
			}
			if (fileManager.getObject("chats." + i + ".message") == null) {
				System.out.println("§4§lCouldn't load the message of chat " + i + "§4§l. This chat won't be active");
				erroredchats.add(i);
			}
			if (fileManager.getObject("chats." + i + ".permission") == null) {
				System.out.println("§4§lCouldn't load the permission of chat " + i + "§4§l. This chat won't be active");
				erroredchats.add(i);
			}
				
			maxChats = i;
			i++;
		}
		// activechat is recreated after the scan, so reloading discards every entry it held
		// before.
		activechat = new HashMap<String, Integer>();
	}
}

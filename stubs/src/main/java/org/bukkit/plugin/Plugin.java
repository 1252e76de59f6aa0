// Stand-in for the Bukkit API, because none is served here.
package org.bukkit.plugin;

public interface Plugin {
	void onEnable();
}

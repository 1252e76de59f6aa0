// Stand-in for the Bukkit API, because none is served here.
package org.bukkit;

public interface OfflinePlayer {
}

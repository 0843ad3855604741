// Stand-in for the Bukkit API (stubs/): reaches the one stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static Server getPluginManager() { return server; }
	public static CommandSender getConsoleSender() { return server; }
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
}

// Stand-in for the Bukkit API (stubs/): a player who joined the stand-in server; what reaches them is printed.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final List<String> permissions;

	public Player(String name, List<String> permissions) {
		super(EntityType.PLAYER);
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() { return name; }
	/**
	 * Only listed names count, unlike Bukkit, where an unset permission falls back to its declared
	 * default.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	public void openInventory(Inventory inventory) { System.out.println("[" + name + "] opens " + inventory); }

	public void closeInventory() {
		System.out.println("[" + name + "] closes the inventory");
		Bukkit.getServer().fire(new InventoryCloseEvent(this));
	}
}

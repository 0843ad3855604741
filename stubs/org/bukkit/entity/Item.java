// Stand-in for the Bukkit API (stubs/): a dropped item.
package org.bukkit.entity;

public class Item {
	public void remove() { System.out.println("The dropped item is removed."); }
}

// Stand-in for the Bukkit API (stubs/): prints as its title and what stands in each slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public void setItem(int slot, ItemStack item) { items[slot] = item; }

	public String toString() {
		String s = "inventory '" + title + "' of " + items.length + " slots";
		for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].getType() != Material.AIR) s += "\n  slot " + i + ": " + items[i];
		return s;
	}
}

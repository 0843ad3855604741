// Stand-in for the Bukkit API (stubs/): an item type with its colour number; AIR carries no meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final short color;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short color) {
		this.type = type;
		this.color = color;
		if (type != Material.AIR) meta = new ItemMeta();
	}

	public ItemStack(int id, int amount) {
		this(byId(id), amount, (short) 0);
	}

	private static Material byId(int id) {
		for (Material m : Material.values()) if (m.id == id) return m;
		return Material.AIR;
	}

	public Material getType() { return type; }
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	public String toString() { return type + ":" + color + (meta == null ? "" : meta.toString()); }
}

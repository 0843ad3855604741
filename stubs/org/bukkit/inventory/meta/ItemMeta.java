// Stand-in for the Bukkit API (stubs/).
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * A plain class here, while Bukkit's ItemMeta is an interface.
 */
public class ItemMeta {
	private String name;
	private List<String> lore;

	public void setDisplayName(String name) { this.name = name; }
	public void setLore(List<String> lore) { this.lore = lore; }
	public String toString() { return (name == null ? "" : " name '" + name + "'") + (lore == null ? "" : " lore " + lore); }
}

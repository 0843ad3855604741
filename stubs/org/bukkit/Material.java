// Stand-in for the Bukkit API (stubs/): the item types FreezeList uses, with their item ids.
package org.bukkit;

public enum Material {
	AIR(0), STAINED_GLASS_PANE(160), BOOK(340);

	public final int id;

	Material(int id) { this.id = id; }
}

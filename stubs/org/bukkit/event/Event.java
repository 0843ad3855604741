// Stand-in for the Bukkit API (stubs/): an event that a handler may cancel.
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
	public boolean isCancelled() { return cancelled; }
}

/*
 * Enforces the freeze on players marked in Main.freezelist, checked through Freeze.isFrozen, by
 * cancelling their inventory clicks, chat, item drops, commands and any damage they take. Closing
 * an inventory only flags the player in Main.opento so that Main's timer reopens the GUI. Chat and
 * commands reopen it directly through Freeze.freeze.
 */
package me.calteDor.freeze;

import me.calteDor.freeze.com.Freeze;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Listeners implements Listener {
	
	private Main plugin;
	public Listeners(Main plugin) {
		this.plugin = plugin;
		// The listener registers itself, so constructing it once in onEnable is all the wiring it
		// needs.
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void oninvClose(InventoryCloseEvent event) {
		
		Player player = (Player)event.getPlayer();
		if (Freeze.isFrozen(player)) {
			// The timer in Main checks this flag every 8 ticks and reopens the GUI.
			Main.opento.put(player, true);
		}
	}
	
	@EventHandler
	public void onInvClick(InventoryClickEvent event) {
		Player player = (Player)event.getWhoClicked();
		if (Freeze.isFrozen(player)) {
			// Clicks are cancelled in any open inventory, which keeps the panes and the item in
			// the freeze GUI from being taken.
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		if (Freeze.isFrozen(player)) {
			event.setCancelled(true);
			// The chat event runs off the main thread, so the GUI is reopened on the next tick.
			new BukkitRunnable() {
				public void run() {
					Freeze.freeze(player);
				}
			}.runTask(plugin);
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		if (Freeze.isFrozen(event.getPlayer())) {
			event.setCancelled(true);
			// Besides cancelling the drop, this also removes the dropped item entity.
			event.getItemDrop().remove();
		}
	}
	
	@EventHandler
	public void onattack(EntityDamageByEntityEvent event) {
		if (event.getEntityType() == EntityType.PLAYER) {
			Player player = (Player)event.getEntity();
			if (event.getDamager().getType() != EntityType.PLAYER) {
				if (Freeze.isFrozen(player)) {
					event.setCancelled(true);
				}
				// Returning here means the cast below only runs for player damagers. Hits from
				// mobs or projectiles on a frozen player are cancelled without a message.
				return;
			}
			Player attacker = (Player) event.getDamager();
			
			if (Freeze.isFrozen(player)) {
				event.setCancelled(true);
				attacker.sendMessage(Freeze.getMessage("messages.cannot-attack"));
			}
		}
	}
	
	@EventHandler
	public void damage(EntityDamageEvent event) {
		if (event.getEntityType() == EntityType.PLAYER) {
			Player player = (Player) event.getEntity();
			if (Freeze.isFrozen(player)) {
				// EntityDamageByEntityEvent extends this event, so this handler also sees attacks
				// and every other damage cause.
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPlCommand(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();
		if (Freeze.isFrozen(player)) {
			event.setCancelled(true);
			// Command events run on the main thread, so the GUI is reopened at once without
			// scheduling.
			Freeze.freeze(player);
		}
	}
}

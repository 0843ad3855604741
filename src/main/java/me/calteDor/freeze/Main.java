/*
 * Starts the plugin: on enable it writes the default config, wires the two command executors and
 * the listener, and then starts the reopen timer. The two static maps hold the state that the
 * other classes read and write.
 */
package me.calteDor.freeze;

import java.util.ArrayList;
import java.util.HashMap;

import me.calteDor.freeze.com.Defrost;
import me.calteDor.freeze.com.Freeze;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

	@SuppressWarnings("unused")
	private final String author = "Created by ExampleAuthor. All rights reserved.";
	
	/**
	 * Maps a player to true while frozen; unFreeze removes the entry.
	 */
	public static HashMap<Player, Boolean> freezelist= new HashMap<Player, Boolean>();
	
	/**
	 * Holds players flagged after closing an inventory while frozen. The timer clears each entry
	 * once it reopens their GUI.
	 */
	public static HashMap<Player, Boolean> opento = new HashMap<Player, Boolean>();
	
	public void onEnable() {
        saveDefaultConfig();
        new Freeze(this);
        new Defrost(this);
        new Listeners(this);
        startopentoloop();
		Bukkit.getConsoleSender().sendMessage("§3FreezeList has enabled.");
		
	}
	
	// Periodically reopens the freeze GUI for frozen players who closed it
	public static void startopentoloop() {
		// The timer starts on the first tick and repeats every 8 ticks.
		new BukkitRunnable() {
			
			public void run() {
				// The loop iterates a copy of the keys because it removes entries while looping.
				for (Player player : new ArrayList<Player>(opento.keySet())) {
					if (Freeze.isFrozen(player) && opento.get(player)) {
						Freeze.freeze(player);
						opento.remove(player);
					}
				}
			}
			
		}.runTaskTimer(getPlugin(Main.class), 0, 8);
	}
}

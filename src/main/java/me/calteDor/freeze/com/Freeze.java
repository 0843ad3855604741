/*
 * Handles /freeze and holds the static helpers the rest of the plugin calls: config message
 * lookup, pane color mapping, the frozen check, building the freeze GUI and releasing a player.
 * Freezing means a true entry in Main.freezelist plus an open 27-slot inventory. Because freeze
 * only rewrites that entry and opens a fresh inventory, the listeners and the timer call it again
 * to reopen the GUI.
 */
package me.calteDor.freeze.com;

import java.util.ArrayList;
import java.util.List;

import me.calteDor.freeze.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Freeze implements CommandExecutor {

	private Main plugin;
	public Freeze(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("freeze").setExecutor(this);
	}
	
	/**
	 * This never returns null: a missing key gives an error text naming the key, so callers can
	 * chain equalsIgnoreCase or replaceAll. Every & becomes §, so "&cHi" comes back as "§cHi".
	 */
	public static String getMessage(String message) {
		Main plugin = Main.getPlugin(Main.class);
		String result = "ERROR: " + message + " not found in config.yml";
		String translated = plugin.getConfig().getString(message);
		if (translated != null) result = translated.replaceAll("&", "§");
		return result;
	}

	/**
	 * Accepts a color name or its numeric string, ignoring case, and the first matching line wins.
	 * Anything unmatched, including "none", gives 0. For example, "Lime", "light_green" and "5"
	 * all return 5.
	 */
	public static byte translateColor(String colorName) {
		if (colorName.equalsIgnoreCase("red") || colorName.equalsIgnoreCase("14")) return 14;
		if (colorName.equalsIgnoreCase("orange") || colorName.equalsIgnoreCase("1")) return 1;
		if (colorName.equalsIgnoreCase("yellow") || colorName.equalsIgnoreCase("4")) return 4;
		if (colorName.equalsIgnoreCase("lime") || colorName.equalsIgnoreCase("light_green") || colorName.equalsIgnoreCase("5")) return 5;
		if (colorName.equalsIgnoreCase("green") || colorName.equalsIgnoreCase("dark_green") || colorName.equalsIgnoreCase("13")) return 13;
		if (colorName.equalsIgnoreCase("aqua") || colorName.equalsIgnoreCase("3")) return 3;
		if (colorName.equalsIgnoreCase("dark_aqua") || colorName.equalsIgnoreCase("cyan") || colorName.equalsIgnoreCase("9")) return 9;
		if (colorName.equalsIgnoreCase("dark_blue") || colorName.equalsIgnoreCase("blue") || colorName.equalsIgnoreCase("11")) return 11;
		if (colorName.equalsIgnoreCase("light_blue") || colorName.equalsIgnoreCase("3")) return 3;
		if (colorName.equalsIgnoreCase("magenta") || colorName.equalsIgnoreCase("2")) return 2;
		if (colorName.equalsIgnoreCase("purple") || colorName.equalsIgnoreCase("10")) return 10;
		if (colorName.equalsIgnoreCase("brown") || colorName.equalsIgnoreCase("12")) return 12;
		if (colorName.equalsIgnoreCase("gray") || colorName.equalsIgnoreCase("grey") || colorName.equalsIgnoreCase("8")) return 8;
		if (colorName.equalsIgnoreCase("dark_gray") || colorName.equalsIgnoreCase("dark_grey") || colorName.equalsIgnoreCase("7")) return 7;
		if (colorName.equalsIgnoreCase("pink") || colorName.equalsIgnoreCase("6")) return 6;
		if (colorName.equalsIgnoreCase("black") || colorName.equalsIgnoreCase("15")) return 15;
		return 0;
	}
	
	/**
	 * A missing key counts as not frozen, and the containsKey check keeps get from returning a
	 * null to unbox.
	 */
	public static boolean isFrozen(Player player) {
		if (Main.freezelist.containsKey(player)) {
			if (Main.freezelist.get(player)) {
				return true;
			} else return false;
		} else return false;
	}
	
	public static void freeze(Player player) {
		Main plugin = Main.getPlugin(Main.class);
        // The player is marked before the GUI opens, so repeated calls keep a single entry.
        Main.freezelist.put(player, true);
        // The 27 slots form three rows of nine, so a slot index is row * 9 + column.
        Inventory inventory = Bukkit.createInventory(null, 27, getMessage("gui-settings.title"));
        Material p1type = Material.AIR;
        Material p2type = Material.AIR;
        Material p3type = Material.AIR;
        // A pane set to "none" becomes AIR, which leaves its slots empty.
        if (!getMessage("gui-settings.pane1-color").equalsIgnoreCase("none")) p1type = Material.STAINED_GLASS_PANE;
        if (!getMessage("gui-settings.pane2-color").equalsIgnoreCase("none")) p2type = Material.STAINED_GLASS_PANE;
        if (!getMessage("gui-settings.pane3-color").equalsIgnoreCase("none")) p3type = Material.STAINED_GLASS_PANE;
        // The byte from translateColor is widened to the stack's short damage value; the config
        // key is read a second time for it.
        ItemStack p1 = new ItemStack(p1type, 1, translateColor(getMessage("gui-settings.pane1-color")));
        ItemStack p2 = new ItemStack(p2type, 1, translateColor(getMessage("gui-settings.pane2-color")));
        ItemStack p3 = new ItemStack(p3type, 1, translateColor(getMessage("gui-settings.pane3-color")));
        ItemMeta p1m = p1.getItemMeta();
        ItemMeta p2m = p2.getItemMeta();
        ItemMeta p3m = p3.getItemMeta();
        // Only real panes get this name, a bare color code with no text, so no visible name shows.
        if (p1.getType() != Material.AIR) p1m.setDisplayName("§b");
        if (p2.getType() != Material.AIR) p2m.setDisplayName("§b");
        if (p3.getType() != Material.AIR) p3m.setDisplayName("§b");
        p1.setItemMeta(p1m);
        p2.setItemMeta(p2m);
        p3.setItemMeta(p3m);
        // The center item comes from a numeric item id in the config rather than from a Material.
        ItemStack book = new ItemStack(plugin.getConfig().getInt("gui-settings.item-id"), 1);
        ItemMeta meta = book.getItemMeta();
        meta.setDisplayName(getMessage("gui-settings.item-title"));
        List<String> lore = new ArrayList<String>();
        // Lore lines get the same & to § swap that getMessage applies.
        for (String line : plugin.getConfig().getStringList("gui-settings.item-lore")) {
        	line = line.replaceAll("&", "§");
        	lore.add(line);
        }
        meta.setLore(lore);
        book.setItemMeta(meta);
        // Slot 13 is the center, at row 1, column 4. Pane1 surrounds it, pane2 lies beyond that,
        // and pane3 fills the outer corners and edges.
        inventory.setItem(13, book);
        inventory.setItem(3, p1);
        inventory.setItem(4, p1);
        inventory.setItem(5, p1);
        inventory.setItem(11, p1);
        inventory.setItem(12, p1);
        inventory.setItem(14, p1);
        inventory.setItem(15, p1);
        inventory.setItem(21, p1);
        inventory.setItem(22, p1);
        inventory.setItem(23, p1);
        inventory.setItem(2, p2);
        inventory.setItem(6, p2);
        inventory.setItem(10, p2);
        inventory.setItem(16, p2);
        inventory.setItem(20, p2);
        inventory.setItem(24, p2);
        inventory.setItem(0, p3);
        inventory.setItem(1, p3);
        inventory.setItem(7, p3);
        inventory.setItem(8, p3);
        inventory.setItem(9, p3);
        inventory.setItem(17, p3);
        inventory.setItem(18, p3);
        inventory.setItem(19, p3);
        inventory.setItem(25, p3);
        inventory.setItem(26, p3);
        player.openInventory(inventory);
	}
	
	public static void unFreeze(Player player) {
		if (isFrozen(player)) {
			// The entry is removed before closeInventory because closing fires
			// InventoryCloseEvent. Listeners only flags a reopen while isFrozen is still true, so
			// this order keeps the released player from being sent back into the GUI.
			Main.freezelist.remove(player);
			player.closeInventory();
			player.sendMessage(getMessage("messages.unfrozen"));
		}
		
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		plugin.getConfig();
        if (args.length == 1) {
        	// This is checked before the permission test, so any sender can read the plugin info.
        	if (args[0].equalsIgnoreCase("plugininfo")) {
        	sender.sendMessage("§9§l§nFreezeList§3§l plugin by ExampleAuthor.");
			sender.sendMessage("§6§lVersion: §a§l1.0");
			return true;
			}
        }
		if (sender.hasPermission("freeze.freezeplayer")) {
        	if (args.length == 1) {
        		Player p = Bukkit.getServer().getPlayer(args[0]);
        		if (p == null) {
        			sender.sendMessage(getMessage("messages.not-online"));
        			return true;
        		}
        		// Players holding freeze.cannotfreeze are refused. Freezing an already frozen
        		// player just reopens the GUI and sends both messages again.
        		if (!p.hasPermission("freeze.cannotfreeze")) {
        			freeze(p);
                    p.sendMessage(getMessage("messages.frozen"));
                    sender.sendMessage(getMessage("messages.you-froze").replaceAll("%player%", p.getName()));
        		} else sender.sendMessage(getMessage("messages.cannot-freeze"));
        	} else sender.sendMessage("§4Usage: §c/freeze <player>");
        } else sender.sendMessage(getMessage("messages.no-permission"));
        // This always returns true, so Bukkit never prints the command's registered usage.
        return true;
	}

	
	}

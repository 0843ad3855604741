/*
 * Handles /unfreeze: a sender with freeze.unfreeze names one online, frozen player, who is
 * released through Freeze.unFreeze. Each failed check sends its own error message.
 */
package me.calteDor.freeze.com;

import me.calteDor.freeze.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Defrost implements CommandExecutor {
	
	private Main plugin;
	public Defrost(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("unfreeze").setExecutor(this);
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		plugin.getConfig();
		if (sender.hasPermission("freeze.unfreeze")) {
        	if (args.length == 1) {
        		// This is null when no online player matches the name.
        		Player p = Bukkit.getServer().getPlayer(args[0]);
        		if (p == null) {
        			sender.sendMessage("§4Error: §cPlayer is not online!");
        			return true;
        		}
        		if (Freeze.isFrozen(p)) {
        			Freeze.unFreeze(p);
        			// The target's name replaces %player% in the configured text.
        			sender.sendMessage(Freeze.getMessage("messages.you-unfroze").replaceAll("%player%", p.getName()));
        		} else sender.sendMessage("§4Error: §cPlayer is not frozen!");
        	} else sender.sendMessage("§4Usage: §c/unfreeze <player>");
		} else sender.sendMessage(Freeze.getMessage("messages.no-permission"));
		// Every branch returns true, so Bukkit never also prints the command's registered usage.
		return true;
	}
}

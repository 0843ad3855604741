// Stand-in for the Bukkit API (stubs/): the one plug-in that the stand-in Server loads.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private static JavaPlugin plugin;
	public File dataFolder;
	private FileConfiguration config;

	public JavaPlugin() { plugin = this; }
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(plugin); }
	public void onEnable() {}
	public Command getCommand(String name) { return Bukkit.getServer().commands.get(name); }

	/** Writes the jar's config.yml to the data folder unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			dataFolder.mkdirs();
			if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
}

// Stand-in for the Bukkit API (stubs/): a task that the stand-in Server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskTimer(JavaPlugin plugin, long delay, final long period) {
		final Server server = Bukkit.getServer();
		final long first = server.ticks + delay;
		server.tasks.add(() -> { if (server.ticks >= first && (server.ticks - first) % period == 0) run(); });
	}

	public void runTask(JavaPlugin plugin) {
		final Server server = Bukkit.getServer();
		server.tasks.add(new Runnable() { public void run() { server.tasks.remove(this); BukkitRunnable.this.run(); } });
	}
}

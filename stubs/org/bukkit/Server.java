// Stand-in for the Bukkit server (stubs/), not the real one: loads the plug-in that plugin.yml names,
// keeps its commands, listeners and repeating tasks, and reads console lines (see README) from standard input.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where the server, the plugin manager and the console sender are separate objects,
 * this one class serves as all three.
 */
public class Server implements CommandSender {
	public final Map<String, Command> commands = new HashMap<String, Command>();
	public final List<Runnable> tasks = new ArrayList<Runnable>();
	public long ticks;
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = start(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) server.line(line);
	}

	public static Server start(File plugins) throws Exception {
		Server server = Bukkit.server = new Server();
		Map<?, ?> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) server.commands.put((String) name, new Command());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File(plugins, (String) yml.get("name"));
		plugin.onEnable();
		return server;
	}

	public void line(String line) {
		String[] w = line.trim().split(" +");
		Player p = players.get(w[0]);
		String text = w.length > 2 ? line.trim().split(" +", 3)[2] : "";
		try {
			if (w[0].equals("join")) players.put(w[1], new Player(w[1], Arrays.asList(w).subList(2, w.length)));
			else if (w[0].equals("console")) dispatch(this, line.trim().split(" +", 2)[1]);
			else if (w[0].equals("wait")) for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				ticks++;
				for (Runnable task : new ArrayList<Runnable>(tasks)) task.run();
			}
			else if (p == null) System.out.println("Unknown line: " + line);
			else if (w[1].equals("say") && text.startsWith("/")) {
				if (fire(new PlayerCommandPreprocessEvent(p))) dispatch(p, text.substring(1));
			} else if (w[1].equals("say")) {
				if (fire(new AsyncPlayerChatEvent(p))) for (Player q : players.values()) q.sendMessage("<" + w[0] + "> " + text);
			} else if (w[1].equals("close")) p.closeInventory();
			else if (w[1].equals("click")) fire(new InventoryClickEvent(p));
			else if (w[1].equals("drop")) fire(new PlayerDropItemEvent(p, new Item()));
			else if (w[1].equals("hit")) fire(new EntityDamageByEntityEvent(players.get(w[2]), p));
			else if (w[1].equals("shot")) fire(new EntityDamageByEntityEvent(p, new Entity(EntityType.ARROW)));
			else if (w[1].equals("fall")) fire(new EntityDamageEvent(p));
			else System.out.println("Unknown line: " + line);
		} catch (Exception e) {
			System.out.println("Error: " + e);
		}
	}

	private void dispatch(CommandSender sender, String text) {
		String[] w = text.trim().split(" +");
		Command command = commands.get(w[0].toLowerCase());
		if (command == null) sender.sendMessage("Unknown command.");
		else command.executor.onCommand(sender, command, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	/** Hands the event to every @EventHandler method whose parameter type it is; true when not cancelled. */
	public boolean fire(Event event) {
		// Unlike Bukkit's callEvent, which returns nothing and prints nothing, this prints the
		// outcome line the tests compare against, and calls handlers in reflection order with no
		// regard for priority or ignoreCancelled.
		try {
			for (Listener listener : listeners) for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e.getCause());
		}
		System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " goes through"));
		return !event.isCancelled();
	}

	/**
	 * The plug-in argument is ignored; Bukkit ties each registration to its plug-in.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public Player getPlayer(String name) { return players.get(name); }
	public void sendMessage(String message) { System.out.println("[console] " + message); }
	public boolean hasPermission(String permission) { return true; }
}

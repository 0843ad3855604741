/*
 * Runs the FreezeList plug-in end to end: each test starts a fresh server on a temporary plugins
 * folder, feeds it scripted lines through run, and compares all printed output with exact expected
 * text. Standard output is redirected to an in-memory buffer around each test. Expected freeze
 * GUIs come from gui, whose fixed 27-slot layout turns pane colour numbers into slot lines.
 */
package me.calteDor.freeze;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import me.calteDor.freeze.com.Freeze;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** The jobs of ../shared/jobs.md, typed as console lines into the stand-in server that loads and enables Main. */
public class FreezeListTest {

	/**
	 * Gives each test an empty plugins root, so enabling always writes config.yml afresh and edits
	 * never carry over.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private Server server;

	@Before
	public void start() throws Exception {
		// Must come before Server.start so the enable message lands in the buffer; autoflush makes
		// each println visible at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = Server.start(plugins.getRoot());
	}

	@After
	public void stop() {
		System.setOut(console);
	}

	private String run(String... lines) throws Exception {
		// Clearing first makes the result hold only what these lines printed, not earlier setup
		// output.
		out.reset();
		for (String line : lines) server.line(line);
		return out.toString("UTF-8");
	}

	private File config() {
		return new File(plugins.getRoot(), "FreezeList/config.yml");
	}

	/** Bob's frozen GUI as the console prints it, given the three panes' colour numbers; -1 is a pane set to none. */
	private String gui(int... colors) {
		// Each digit picks a pane, '1' to '3' giving colour index 0 to 2; 'B' gives 'B' minus '1',
		// above 2, so it marks the book. With gui(14, 3, 15), slot 3 is '1' and expects colour 14.
		String layout = "332111233" + "3211B1123" + "332111233";
		String s = "[Bob] opens inventory '§cYou are frozen' of 27 slots";
		// A colour below zero adds no line, as an empty slot prints nothing.
		for (int slot = 0; slot < 27; slot++) {
			int pane = layout.charAt(slot) - '1';
			if (pane > 2) s += "\n  slot 13: BOOK:0 name '§6Frozen' lore [§7Staff froze you., §7Wait here.]";
			else if (colors[pane] >= 0) s += "\n  slot " + slot + ": STAINED_GLASS_PANE:" + colors[pane] + " name '§b'";
		}
		return s + "\n";
	}

	@Test
	public void enableWritesConfigRegistersCommandsAndStartsTask() throws Exception {
		// Nothing has reset the buffer since start, so it still holds the enable message.
		assertEquals("[console] §3FreezeList has enabled.\n", out.toString("UTF-8"));
		// The written config must be a byte-for-byte copy of the bundled file.
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), Files.readAllBytes(config().toPath()));
		assertFalse(run("console freeze Nobody", "console unfreeze Nobody").contains("Unknown command"));
		assertEquals(1, server.tasks.size());
	}

	@Test
	public void freezeOpensGuiAndTellsBoth() throws Exception {
		// The event line comes first because the command runs only after the preprocess event
		// passes; then the GUI opens, Bob is told, then Staff.
		assertEquals("PlayerCommandPreprocessEvent goes through\n" + gui(14, 3, 15) + "[Bob] §cYou have been frozen. Do not log out!\n[Staff] §aYou froze §eBob§a.\n",
				run("join Staff freeze.freezeplayer", "join Bob", "Staff say /freeze Bob"));
	}

	@Test
	public void freezeRefusals() throws Exception {
		run("join Alice", "join Bob freeze.cannotfreeze");
		assertEquals("PlayerCommandPreprocessEvent goes through\n[Alice] §4You do not have permission to do that!\n", run("Alice say /freeze Bob"));
		// The console passes the permission check, so these lines hit, in order, too many
		// arguments, an offline name and Bob's freeze.cannotfreeze.
		assertEquals("[console] §4Usage: §c/freeze <player>\n[console] §4Error: §cPlayer is not online!\n[console] §4Error: §cThat player cannot be frozen!\n",
				run("console freeze Bob Alice", "console freeze Nobody", "console freeze Bob"));
		assertFalse(Freeze.isFrozen(server.getPlayer("Bob")));
	}

	@Test
	public void pluginInfoPrintsOnlyItsTwoLines() throws Exception {
		run("join Alice");
		assertEquals("PlayerCommandPreprocessEvent goes through\n[Alice] §9§l§nFreezeList§3§l plugin by ExampleAuthor.\n[Alice] §6§lVersion: §a§l1.0\n", run("Alice say /freeze plugininfo"));
		assertEquals("[console] §9§l§nFreezeList§3§l plugin by ExampleAuthor.\n[console] §6§lVersion: §a§l1.0\n", run("console freeze plugininfo"));
	}

	@Test
	public void unfreezeFreesAndClosesGui() throws Exception {
		run("join Bob", "console freeze Bob");
		// Unfreezing closes Bob's GUI, whose close event goes through, before either message is
		// sent.
		assertEquals("[Bob] closes the inventory\nInventoryCloseEvent goes through\n[Bob] §aYou have been unfrozen.\n[console] §aYou unfroze §eBob§a.\n",
				run("console unfreeze Bob"));
		assertEquals("", run("wait 8"));
	}

	@Test
	public void unfreezeRefusals() throws Exception {
		run("join Alice", "join Bob");
		assertEquals("PlayerCommandPreprocessEvent goes through\n[Alice] §4You do not have permission to do that!\n", run("Alice say /unfreeze Bob"));
		assertEquals("[console] §4Usage: §c/unfreeze <player>\n[console] §4Error: §cPlayer is not online!\n[console] §4Error: §cPlayer is not frozen!\n",
				run("console unfreeze", "console unfreeze Nobody", "console unfreeze Bob"));
	}

	@Test
	public void closedGuiComesBackOnlyWhileFrozen() throws Exception {
		run("join Alice", "join Bob", "console freeze Bob", "Bob close");
		// Bob's closed GUI opens again within eight ticks, and the next eight ticks print nothing.
		assertEquals(gui(14, 3, 15), run("wait 8"));
		assertEquals("", run("wait 8"));
		run("Alice close");
		assertEquals("", run("wait 8"));
	}

	@Test
	public void frozenChatAndCommandsAreBlocked() throws Exception {
		run("join Alice", "join Bob freeze.unfreeze", "console freeze Bob");
		assertEquals("AsyncPlayerChatEvent cancelled\n", run("Bob say hi"));
		assertEquals(gui(14, 3, 15), run("wait 1"));
		// The GUI text precedes the event line because handlers run before the outcome is printed;
		// holding freeze.unfreeze does not let Bob's command through.
		assertEquals(gui(14, 3, 15) + "PlayerCommandPreprocessEvent cancelled\n", run("Bob say /unfreeze Bob"));
	}

	@Test
	public void frozenCannotClickOrDrop() throws Exception {
		run("join Alice", "join Bob", "console freeze Bob");
		assertEquals("InventoryClickEvent cancelled\nThe dropped item is removed.\nPlayerDropItemEvent cancelled\n", run("Bob click 13", "Bob drop"));
		assertEquals("InventoryClickEvent goes through\nPlayerDropItemEvent goes through\n", run("Alice click 13", "Alice drop"));
	}

	@Test
	public void frozenTakesNoDamage() throws Exception {
		run("join Alice", "join Bob", "console freeze Bob");
		assertEquals("[Alice] §cYou cannot attack a frozen player!\nEntityDamageByEntityEvent cancelled\n", run("Alice hit Bob"));
		assertEquals("EntityDamageByEntityEvent cancelled\nEntityDamageEvent cancelled\n", run("Bob shot", "Bob fall"));
		// Only damage to the frozen player is cancelled; Bob can still hit, and Alice still takes
		// arrows and falls.
		assertEquals("EntityDamageByEntityEvent goes through\nEntityDamageByEntityEvent goes through\nEntityDamageEvent goes through\n",
				run("Bob hit Alice", "Alice shot", "Alice fall"));
	}

	@Test
	public void editedConfigIsUsedAfterRestart() throws Exception {
		// Each replace needs the exact text of the bundled file; a mismatch changes nothing and
		// the final assertion fails.
		String yml = new String(Files.readAllBytes(config().toPath()), "UTF-8").replace("pane1-color: red", "pane1-color: none")
				.replace("pane2-color: light_blue", "pane2-color: 14").replace("Do not log out!", "Stay here.").replace("  you-froze: '&aYou froze &e%player%&a.'\n", "");
		Files.write(config().toPath(), yml.getBytes("UTF-8"));
		// The same folder is reused, so the edited config.yml is kept rather than overwritten.
		server = Server.start(plugins.getRoot());
		// Pane 1 set to none leaves its slots empty, pane 2 now uses colour 14, and the removed
		// key is reported on the console instead of the message.
		assertEquals(gui(-1, 14, 15) + "[Bob] §cYou have been frozen. Stay here.\n[console] ERROR: messages.you-froze not found in config.yml\n", run("join Bob", "console freeze Bob"));
	}

	@Test
	public void paneColorsByNameOrNumber() {
		// Names match regardless of case, and a numeric string is taken as that number.
		assertEquals(14, Freeze.translateColor("RED"));
		assertEquals(14, Freeze.translateColor("14"));
		assertEquals(3, Freeze.translateColor("light_blue"));
		assertEquals(0, Freeze.translateColor("none"));
	}
}

/*
 * Exercises the plugin end to end through StandInServer. Once per class, it sends standard output
 * to a buffer, collects the PluginHider logger's messages and points every https URL at the local
 * plugins/answer file. Before each test, it deletes the config and enables the plugin again. Tests
 * type lines with chat, which returns only what that line printed, and compare the result with the
 * expected messages. editConfig changes the config file and reloads it through the plugin's own
 * command.
 */
package cz.dralero.pluginhider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PluginHiderTest {

    static final String PREFIX = "§8[§cPluginHider§8] ";
    /**
     * Player.sendMessage prints with println, hence the trailing newline.
     */
    static final String BLOCKED = PREFIX + "§cYou may not use this command.\n";
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * StringBuffer is synchronized, which matters because the update check logs from its own
     * thread while the test thread reads.
     */
    static final StringBuffer log = new StringBuffer();
    // The update check's HTTPS request reads this file
    static final File answer = new File("plugins/answer");
    /**
     * JUnit 4 builds a new test instance per method, so each test starts with this config path and
     * a player holding only the reload permission.
     */
    File config = new File("plugins/PluginHider/config.yml");
    Player player = new Player(List.of("PluginHider.reload"));

    @BeforeClass
    public static void captureOutputAndHttps() {
        System.setOut(new PrintStream(out, true, UTF_8));
        // append returns the buffer, never null, so the filter always passes and records are still
        // logged while their messages are collected.
        Logger.getLogger("PluginHider").setFilter(record -> log.append(record.getMessage()) != null);
        // A JVM accepts this factory only once, hence the static @BeforeClass; returning null for
        // other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) throws IOException {
                return answer.toURI().toURL().openConnection();
            }
        });
    }

    @Before
    public void enable() {
        // Deleting the file makes enabling write the default config again, so edits from an
        // earlier test don't carry over.
        config.delete();
        StandInServer.enable();
    }

    String chat(String line) {
        out.reset();
        StandInServer.chat(player, line);
        return out.toString(UTF_8);
    }

    void editConfig(String from, String to) throws IOException {
        // The reload goes through chat, so the current player must still hold PluginHider.reload;
        // tests therefore edit before swapping the player.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(from, to));
        assertEquals(PREFIX + "§aConfig reloaded.\n", chat("/pluginhider reload"));
    }

    void awaitLog(String text) throws InterruptedException {
        // Polls because the update check runs on a separate thread; the caller's test timeout
        // bounds the wait.
        while (!log.toString().contains(text)) {
            Thread.sleep(10);
        }
    }

    @Test
    public void startWritesConfigAndChecksForUpdates() {
        assertTrue(config.exists());
        assertTrue(log.toString().contains("Checking for Updates..."));
    }

    @Test
    public void blocksPluginAndVersionCommands() {
        // Upper case, trailing arguments and the /? alias must all be blocked.
        for (String line : new String[] {"/PL x", "/version", "/?"}) {
            assertEquals(BLOCKED, chat(line));
        }
        assertEquals("Server runs /list\n", chat("/list"));
    }

    @Test
    public void answersUnknownCommands() {
        assertEquals(PREFIX + "§fUnknown command.\n", chat("/nosuch"));
    }

    @Test
    public void bypassNeedsSwitchAndPermission() throws IOException {
        // With the switch on, the first player still lacks PluginHider.bypass, so /pl stays
        // blocked until the player is replaced.
        editConfig("Bypass: false", "Bypass: true");
        assertEquals(BLOCKED, chat("/pl"));
        assertEquals("Tab cancelled\n", chat("tab /pl"));
        player = new Player(List.of("PluginHider.bypass"));
        assertEquals("Server runs /pl\n", chat("/pl"));
        assertEquals("Tab completes\n", chat("tab /pl"));
    }

    @Test
    public void cancelsTabCompleteOfBlockedAndBareLabels() {
        // /li is an unfinished bare label, while /plot merely begins with pl and is not blocked.
        for (String line : new String[] {"tab /version x", "tab /li"}) {
            assertEquals("Tab cancelled\n", chat(line));
        }
        assertEquals("Tab completes\n", chat("tab /plot x"));
    }

    @Test
    public void blocksCustomCommandsWhenEnabled() throws IOException {
        assertEquals("Server runs /help\n", chat("/help"));
        editConfig("Enabled: false", "Enabled: true");
        assertEquals(BLOCKED, chat("/help"));
    }

    @Test
    public void reloadNeedsPermission() throws IOException {
        editConfig("You may not", "Thou shalt not");
        assertEquals(PREFIX + "§cThou shalt not use this command.\n", chat("/pl"));
        // Without arguments, onCommand returns false and the usage shows the label as typed; a
        // player with no permission gets the same for reload.
        assertEquals("/pluginhider reload\n", chat("/pluginhider"));
        player = new Player(List.of());
        assertEquals("/PluginHider reload\n", chat("/PluginHider reload"));
    }

    @Test(timeout = 10000)
    public void updateCheckLogsNewerVersionOrFailure() throws Exception {
        // With no answer file, the https request fails; clearing the log first keeps earlier runs'
        // messages from satisfying awaitLog.
        answer.delete();
        log.setLength(0);
        StandInServer.enable();
        awaitLog("Cannot look for updates: ");
        // An answer of 99 is expected to be logged as 99.0 against the installed 2.3.
        Files.writeString(answer.toPath(), "99");
        StandInServer.enable();
        awaitLog("There is a newer version available: 99.0, you're on: 2.3");
    }
}

/*
 * Boots the stub server with the JoinMessage plugin from target/classes and checks the text it
 * prints. Each test writes config.yml files into a temporary server folder, then starts the server
 * with standard output captured. It then sends join, op and command lines, and each batch returns
 * only its own output. Replies to a player carry a "[name] " tag, while console ones have none.
 */
package me.TaldeNo.JoinMessage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    private static final String PREFIX = "§7<§5JoinMessage§7> ";
    private static final String REFUSAL = "§cSorry, but you don't have the needed permission! :(\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    private String start(String... plugins) throws Exception {
        System.setOut(new PrintStream(printed, true, UTF_8));
        server = new Server(folder.getRoot());
        server.load(new File("target/classes"));
        for (String plugin : plugins) {
            server.load(new File(plugin));
        }
        // The buffer is not cleared here, so a second start in one test returns earlier output as
        // well.
        return printed.toString(UTF_8);
    }

    private String send(String... lines) throws Exception {
        printed.reset();
        for (String line : lines) {
            server.console(line);
        }
        return printed.toString(UTF_8);
    }

    private void config(String plugin, String yaml) throws Exception {
        // This matches the data folder Server.load gives each plugin, so the file must be written
        // before start.
        Path config = folder.getRoot().toPath().resolve("plugins/" + plugin + "/config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, yaml);
    }

    @Test
    public void enableWritesMissingDefaults() throws Exception {
        String[] console = start().split("\n");
        assertEquals(4, console.length);
        assertEquals(PREFIX + "§aEvents registered!", console[0]);
        FileConfiguration config = new FileConfiguration(new File(folder.getRoot(), "plugins/JoinMessage/config.yml"));
        assertEquals("&7<&5JoinMessage&7>", config.getString("prefix"));
        assertEquals(6, config.getStringList("message").size());
    }

    @Test
    public void joinFillsPlaceholders() throws Exception {
        config("JoinMessage", "prefix: '&cP'\nmessage: ['&a%prefix%|%playername%|%displayname%|%xplevels%|%xpamount%|%xcord%|%ycord%|%zcord%|%world%|%points%']");
        config("PointsAPI", "B&cob: 42");
        start();
        // x 12.7 floors to 12 and z -0.5 to -1, while the prefix &cP becomes §cP plus a space. The
        // & in the player name stays, and %points% stays literal without PointsAPI.
        assertEquals("[B&cob] §a§cP |B&cob|B&cob|5|123|12|64|-1|w|%points%\n", send("join B&cob w 12.7 64 -0.5 5 123"));
        start("stubs/PointsAPI");
        // A bare join gets the world "world", and the PointsAPI stub reads 42 for B&cob from its
        // config.
        assertTrue(send("join B&cob").endsWith("|world|42\n"));
    }

    @Test
    public void infoAndUsage() throws Exception {
        start();
        send("join Alice");
        String[] info = send("Alice /joinmessage").split("\n");
        assertEquals(9, info.length);
        assertEquals("[Alice] " + PREFIX + "Version: §c2.0", info[0]);
        assertTrue(send("Alice /joinmessage what").startsWith("[Alice] " + PREFIX + "§cInvalid usage!"));
    }

    @Test
    public void emptyValuesKeptUntilReloadWithPermission() throws Exception {
        config("JoinMessage", "prefix: ''\nmessage: []");
        start();
        assertEquals("", send("join Alice", "op Alice", "join Bob"));
        config("JoinMessage", "prefix: B\nmessage: ['%prefix%new']");
        // The empty prefix and its space come before the refusal, and Bob's join stays silent
        // because his refused reload left the empty message list in place.
        assertEquals("[Bob]  " + REFUSAL, send("Bob /joinmessage reload", "join Bob"));
        // Both reload replies are expected with the empty prefix, while the join already shows the
        // new prefix B.
        assertEquals("[Alice]  §aConfig reloaded!\n[Alice] B new\n §aConfig reloaded!\n", send("Alice /joinmessage reload", "join Alice", "CONSOLE /joinmessage reload"));
    }

    @Test
    public void testOnlyWithPermission() throws Exception {
        start("stubs/PointsAPI");
        String join = send("join Alice");
        assertEquals(join, send("op Alice", "Alice /joinmessage test"));
        send("join Bob");
        // The console is expected to be refused too, though its stub sender holds every
        // permission.
        assertEquals("[Bob] " + PREFIX + REFUSAL + PREFIX + REFUSAL, send("Bob /joinmessage test", "CONSOLE /joinmessage test"));
    }
}

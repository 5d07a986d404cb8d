// Stand-in for the Minecraft server, run as README.md tells.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final Map<String, CommandSender> players = new HashMap<>();
    private final File folder;

    public Server(File folder) {
        this.folder = folder;
        // Each new Server overwrites the static server, so several can be booted, whereas Bukkit's
        // setServer throws once a server is set.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        for (String path : args) {
            server.load(new File(path));
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.console(in.nextLine());
        }
    }

    public void load(File path) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        String name = (String) description.get("name");
        plugin.init(new File(folder, "plugins/" + name));
        // Only command names are registered here, with no aliases, whereas Bukkit also registers
        // the aliases listed in plugin.yml.
        for (Object command : ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()) {
            commands.put((String) command, plugin);
        }
        pluginManager.enablePlugin(name, plugin);
    }

    public void console(String line) throws Exception {
        String[] words = line.split(" ");
        if (words[0].equals("join")) {
            words = (line + " world 0 64 0 0 0").split(" ");
            Location location = new Location(new World(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
            Player player = new Player(words[1], location, Integer.parseInt(words[6]), Integer.parseInt(words[7]));
            players.put(words[1], player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("op")) {
            players.get(words[1]).op = true;
        } else {
            String name = words[1].substring(1);
            commands.get(name).onCommand(players.getOrDefault(words[0], getConsoleSender()), new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return new CommandSender(null);
    }
}

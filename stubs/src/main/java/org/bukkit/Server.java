// Stand-in of a Bukkit server: a tiny console server that loads one plug-in jar, reads players'
// lines and console commands from standard input and prints what players would see, colour codes
// stripped. Not a game server: there is no world and no network.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static final Pattern PLAYER_LINE = Pattern.compile("([A-Za-z0-9_]+): (.*)");

    private record Task(long due, Runnable run) {
    }

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final List<Task> tasks = new ArrayList<>();
    private final CommandSender console = this::print;
    private long now;

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Usage: java -jar bukkit-stub.jar PLUGIN.jar */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.load(Path.of(args[0]));
        Thread ticker = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
                server.tick(1);
            }
        });
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.line(line);
        }
    }

    /** Loads a plug-in jar (or classes folder) as a server does: plugin.yml, main class, commands, onEnable. */
    @SuppressWarnings("unchecked")
    public synchronized void load(Path jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((name, settings) -> {
            PluginCommand command = new PluginCommand();
            commands.put(name.toLowerCase(), command);
            // Only main, commands and aliases are read; Bukkit also requires a name and version
            // and applies each command's permission and usage.
            Object aliases = settings == null ? List.of() : settings.getOrDefault("aliases", List.of());
            for (Object alias : aliases instanceof List<?> list ? list : List.of(aliases)) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        });
        // onEnable runs at once with no onLoad call, which Bukkit makes first.
        plugin.onEnable();
    }

    /** One console line: NAME: TEXT, op NAME, deop NAME, or a console command. */
    public synchronized void line(String line) {
        try {
            Matcher player = PLAYER_LINE.matcher(line);
            if (player.matches()) {
                // Players appear on their first line and never leave, unlike Bukkit's join and
                // quit.
                Player sender = players.computeIfAbsent(player.group(1), name -> new Player(this, name));
                String text = player.group(2);
                if (text.startsWith("/")) {
                    dispatchCommand(sender, text.substring(1));
                } else {
                    // Fired synchronously on the caller's thread, though Bukkit usually fires this
                    // event off the main thread.
                    AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(sender, text);
                    pluginManager.callEvent(chat);
                    if (!chat.isCancelled()) {
                        print("<" + sender.getName() + "> " + text);
                    }
                }
            } else if (line.startsWith("op ")) {
                ops.add(line.substring(3));
            } else if (line.startsWith("deop ")) {
                ops.remove(line.substring(5));
            } else {
                dispatchCommand(console, line);
            }
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    /** Advances the scheduler by ticks, running each task when its delay is up. */
    public synchronized void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            List<Task> due = tasks.stream().filter(task -> task.due() <= now).toList();
            tasks.removeAll(due);
            due.forEach(task -> task.run().run());
        }
    }

    public synchronized void runTaskLater(Runnable task, long delay) {
        tasks.add(new Task(now + delay, task));
    }

    public synchronized boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = getPluginCommand(words[0]);
        if (command != null) {
            // The executor's result is returned as is; Bukkit also sends the command's usage when
            // it is false.
            return command.execute(sender, words[0], args);
        }
        if (words[0].equalsIgnoreCase("broadcast")) {
            broadcastMessage(ChatColor.translateAlternateColorCodes('&', String.join(" ", args)));
            return true;
        }
        sender.sendMessage("Unknown command");
        return false;
    }

    /**
     * Prints once and returns nothing; Bukkit sends it to each player and the console and returns
     * the count.
     */
    public synchronized void broadcastMessage(String message) {
        print(message);
    }

    /** Prints a line of output with its colour codes stripped. */
    public synchronized void print(String text) {
        out.println(text.replaceAll("(?i)\u00A7[0-9a-fk-or]", ""));
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}

// Stand-in for a Bukkit server running TrainCarts and, unless started with `novault`, Vault with an
// in-memory economy plugin. It loads one plugin jar as a server does and reads typed lines:
// /<command> <args>, place l1|l2|l3|l4, ride l1|l2|l3|l4, balance, stop; "Player2 " before a command or
// place acts as Player2 (no op) instead of Player1.
// Usage: java -jar stubs/target/stubs-1.0.jar <plugin jar> [novault]
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import com.bergerkiller.bukkit.common.entity.type.CommonMinecart;
import com.bergerkiller.bukkit.tc.controller.MinecartMember;
import com.bergerkiller.bukkit.tc.events.SignActionEvent;
import com.bergerkiller.bukkit.tc.events.SignChangeActionEvent;
import com.bergerkiller.bukkit.tc.signactions.SignAction;
import com.bergerkiller.bukkit.tc.signactions.SignActionType;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stands in for a Bukkit server that loads and enables one plugin, sends commands only to that
 * plugin's own commands, and keeps console commands that nothing handles instead of rejecting
 * them.
 */
public class StandInServer implements Server {
    public final Sender console = new Sender("console", true);
    public final List<Sender> players = List.of(new Sender("Player1", true), new Sender("Player2", false));
    /** Console commands that no plugin handles, as the console dispatched them. */
    public final List<String> dispatched = new ArrayList<>();
    public final MemoryEconomy economy = new MemoryEconomy();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private JavaPlugin plugin;

    public StandInServer(boolean vault) {
        if (vault) {
            pluginManager.addPlugin("Vault", economy);
            servicesManager.register(Economy.class, economy);
        }
        Bukkit.setServer(this);
    }

    /** Loads the plugin in a jar (or classes folder) from its plugin.yml and enables it. */
    public JavaPlugin load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getConstructor().newInstance();
        pluginManager.addPlugin(description.getName(), plugin);
        // Only onEnable runs here; Bukkit calls the plugin's onLoad before enabling it, and this
        // stub skips that step.
        plugin.onEnable();
        return plugin;
    }

    public boolean place(String lines) {
        return place(players.get(0), lines);
    }

    public boolean place(Sender player, String lines) {
        return SignAction.handleBuild(new SignChangeActionEvent(lines(lines), player));
    }

    /** A train carrying Player1 enters the sign. */
    public void ride(String lines, boolean powered) {
        List<MinecartMember<?>> train = List.of(new MinecartMember<>(new CommonMinecart<>(List.of(players.get(0)))));
        SignAction.executeAll(new SignActionEvent(lines(lines), SignActionType.GROUP_ENTER, powered, train));
    }

    private static String[] lines(String typed) {
        String[] lines = {"", "", "", ""};
        String[] parts = typed.split("\\|", 4);
        System.arraycopy(parts, 0, lines, 0, parts.length);
        return lines;
    }

    void run(String line) {
        Sender actor = players.get(0);
        if (line.startsWith("Player2 ")) {
            actor = players.get(1);
            line = line.substring(8);
        }
        if (line.startsWith("/")) {
            dispatchCommand(actor, line.substring(1));
        } else if (line.startsWith("place ")) {
            System.out.println(place(actor, line.substring(6)) ? "Sign placed" : "Sign refused");
        } else if (line.startsWith("ride ")) {
            ride(line.substring(5), true);
        } else if (line.equals("balance")) {
            players.forEach(player -> System.out.println(player.name + ": " + economy.getBalance(player)));
        } else if (!line.isEmpty()) {
            System.out.println("Unknown line: " + line);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        StandInServer server = new StandInServer(!Arrays.asList(args).contains("novault"));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.plugin.onDisable();
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            if (sender != console) {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
                return false;
            }
            // Bukkit answers an unknown command from the console with the unknown-command message
            // and false, as it does for players; this stub records the line in dispatched and
            // returns true.
            dispatched.add(commandLine);
            System.out.println("[console] " + commandLine);
            return true;
        }
        try {
            // The executor is called directly, so the command's permission is never tested, unlike
            // Bukkit's PluginCommand, which checks it before running the executor.
            return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public List<Sender> getOnlinePlayers() {
        return players;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("Server");
    }

    /** The console or an online player in world "world"; an op has every permission, others none. */
    public static class Sender implements Player, ConsoleCommandSender {
        public final String name;
        private final boolean op;
        /** What was sent to it, colours stripped. */
        public final List<String> messages = new ArrayList<>();

        Sender(String name, boolean op) {
            this.name = name;
            this.op = op;
        }

        @Override
        public void sendMessage(String message) {
            String text = ChatColor.stripColor(message);
            messages.add(text);
            System.out.println("[" + name + "] " + text);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Every permission follows the op flag alone; Bukkit also grants non-ops permissions
            // whose default is true and denies ops those whose default is false.
            return op;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public World getWorld() {
            return () -> "world";
        }
    }

    /** Stand-in for an economy plugin: a balance a player from 0; a withdrawal the balance can't cover fails. */
    public static class MemoryEconomy implements Economy {
        private final Map<Player, Double> balances = new HashMap<>();

        @Override
        public double getBalance(Player player) {
            return balances.getOrDefault(player, 0.0);
        }

        @Override
        public EconomyResponse depositPlayer(Player player, double amount) {
            balances.put(player, getBalance(player) + amount);
            return new EconomyResponse(amount, getBalance(player), null);
        }

        @Override
        public EconomyResponse withdrawPlayer(Player player, double amount) {
            if (getBalance(player) < amount) {
                return new EconomyResponse(0, getBalance(player), "Insufficient funds");
            }
            balances.put(player, getBalance(player) - amount);
            return new EconomyResponse(amount, getBalance(player), null);
        }
    }
}

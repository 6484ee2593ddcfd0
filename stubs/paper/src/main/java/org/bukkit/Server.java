// Stand-in for the Paper server and its start: one world, the plugin that plugin.yml names, and a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.structure.StructureManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that the platform implements; this class is the whole test
 * server, driven by console lines read in main until "stop" or end of input.
 */
public class Server {
    final PluginManager pluginManager = new PluginManager();
    final StructureManager structureManager = new StructureManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world;
    private final File pluginsFolder;
    private final Map<String, Object> description;
    private JavaPlugin plugin;

    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }
    };

    public Server(long seed, File pluginsFolder) {
        Bukkit.server = this;
        world = new World("world", seed);
        this.pluginsFolder = pluginsFolder;
        description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
    }

    public List<World> getWorlds() {
        return List.of(world);
    }

    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        return (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    }

    public void enablePlugin(JavaPlugin plugin) {
        this.plugin = plugin;
        plugin.init(this, description, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    /**
     * These are test console words, not Bukkit commands: "chunk x z" loads a chunk, "block x y z"
     * prints a block, "player x y z cmd args" runs cmd as an op player there, "tab name args"
     * prints completions, and anything else runs as a plugin command from the console.
     */
    public void dispatch(String line) {
        String[] w = line.split(" ", -1);
        switch (w[0]) {
            case "chunk" -> world.loadChunk(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
            case "block" -> {
                Block block = world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                System.out.println(block.getType());
                if (block.getBlockData() instanceof org.bukkit.block.data.type.Chest data) {
                    System.out.println("facing " + data.getFacing() + ", " + data.getType());
                }
                if (block.getState() instanceof Chest chest) {
                    for (int i = 0; i < chest.getInventory().getSize(); i++) {
                        ItemStack item = chest.getInventory().getItem(i);
                        if (item != null) {
                            System.out.println("slot " + i + ": " + item.getType() + " x" + item.getAmount()
                                    + " damage " + item.getDurability());
                        }
                    }
                }
            }
            case "player" -> run(new Player(new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]),
                    Double.parseDouble(w[3])), true), Arrays.copyOfRange(w, 4, w.length));
            case "tab" -> System.out.println(plugin.getCommand(w[1]).tabComplete(console, w[1], Arrays.copyOfRange(w, 2, w.length)));
            default -> run(console, w);
        }
    }

    private void run(CommandSender sender, String[] w) {
        PluginCommand command = plugin.getCommand(w[0]);
        if (command == null || !command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length))) {
            System.out.println("Unknown command: " + w[0]);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args.length > 0 ? Long.parseLong(args[0]) : 0, new File("plugins"));
        server.enablePlugin(server.loadPlugin());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.dispatch(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}

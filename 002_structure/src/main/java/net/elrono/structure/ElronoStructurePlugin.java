/*
 * Loads the statue structure from the plugin jar at startup and registers it with the server's
 * structure manager. It then wires a chunk-load listener and the gojostatue command around that
 * one shared Structure instance. The listener and the command both receive the same Structure and
 * the same generator, so loading must succeed before either is created. On failure the plugin
 * disables itself and registers nothing.
 */
package net.elrono.structure;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.structure.Structure;
import org.bukkit.structure.StructureManager;

/**
 * Elrono Gojo Statue
 * - Loads gojo_statue.nbt via the StructureManager / Structure API
 * - Natural spawning on newly generated chunks
 * - Commands: /gojostatue locate, /gojostatue place [x y z]
 */
public class ElronoStructurePlugin extends JavaPlugin {

    public static final String MOD_ID = "elrono";
    /**
     * Namespaced key elrono:gojo_statue, under which the loaded structure is registered.
     */
    public static final NamespacedKey STRUCTURE_KEY = new NamespacedKey(MOD_ID, "gojo_statue");

    private Structure gojoStructure;
    private StructureGenerator generator;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        loadStructure();
        // loadStructure leaves the field null when the resource is missing or an IOException
        // occurs, and that null is the only failure signal checked here; returning right after
        // disablePlugin keeps the listener and command from being set up with no structure.
        if (gojoStructure == null) {
            getLogger().severe("Failed to load gojo_statue.nbt — plugin disabled.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        generator = new StructureGenerator(this, gojoStructure);
        Bukkit.getPluginManager().registerEvents(generator, this);

        GojoStatueCommand cmd = new GojoStatueCommand(this, gojoStructure, generator);
        // getCommand returns null unless gojostatue is declared in plugin.yml, so both of these
        // calls depend on that declaration.
        getCommand("gojostatue").setExecutor(cmd);
        getCommand("gojostatue").setTabCompleter(cmd);

        getLogger().info("Elrono Gojo Statue loaded for Paper 26+ (26.1 / 26.2)");
        getLogger().info("Natural spawn: spacing~42 chunks, separation~32, biomes: plains/meadow/oceans...");
        getLogger().info("Commands: /gojostatue place | /gojostatue locate");
    }

    private void loadStructure() {
        StructureManager structureManager = Bukkit.getStructureManager();
        // getResource yields null when the file is absent from the jar, and try-with-resources
        // closes the stream whether loading succeeds or throws.
        try (InputStream in = getResource("gojo_statue.nbt")) {
            if (in == null) {
                getLogger().severe("gojo_statue.nbt missing from plugin jar!");
                return;
            }
            gojoStructure = structureManager.loadStructure(in);
            // Also registered under elrono:gojo_statue, so the structure can be looked up by
            // key through the structure manager.
            structureManager.registerStructure(STRUCTURE_KEY, gojoStructure);
            getLogger().info("Registered structure " + STRUCTURE_KEY + " (size="
                    + gojoStructure.getSize().getBlockX() + "x"
                    + gojoStructure.getSize().getBlockY() + "x"
                    + gojoStructure.getSize().getBlockZ() + ")");
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not load gojo_statue.nbt", e);
        }
    }

    /**
     * Null if loading failed or onEnable has not run yet; getGenerator below is likewise null in
     * those cases.
     */
    public Structure getGojoStructure() {
        return gojoStructure;
    }

    public StructureGenerator getGenerator() {
        return generator;
    }
}

/*
 * Handles the gojostatue command after a permission check. The place subcommand builds a target
 * location from typed coordinates or the player's position and hands it to the shared generator.
 * The locate subcommand recomputes, per region, the same seeded candidate chunk the generator uses
 * and reports the closest one. Locate reproduces only the seeded choice; it skips the generator's
 * new-chunk, environment, height and biome checks, so a reported spot is where a natural statue
 * could appear, not where one exists. Tab completion offers the two subcommand names for the first
 * argument only.
 */
package net.elrono.structure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.structure.Structure;
import org.bukkit.util.StringUtil;

/**
 * - /gojostatue locate  → approximate nearest candidate center chunk
 * - /gojostatue place   → force-place at your location or given x y z
 */
public class GojoStatueCommand implements CommandExecutor, TabCompleter {

    private final ElronoStructurePlugin plugin;
    private final Structure structure;
    private final StructureGenerator generator;

    public GojoStatueCommand(ElronoStructurePlugin plugin, Structure structure, StructureGenerator generator) {
        this.plugin = plugin;
        this.structure = structure;
        this.generator = generator;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every path, errors included, returns true, so Bukkit never falls back to printing the
        // plugin.yml usage text.
        if (!sender.hasPermission("elrono.gojostatue")) {
            sender.sendMessage("§cYou don't have permission.");
            return true;
        }
        if (args.length == 0) {
            sender.sendMessage("§6/gojostatue place [x y z] §7– place the statue at your location or coords");
            sender.sendMessage("§6/gojostatue locate §7– search nearby for a spawn candidate (approx)");
            return true;
        }

        switch (args[0].toLowerCase()) {
            case "place" -> {
                Location loc;
                // All three numbers are needed for coordinates; with one or two extra arguments
                // this falls through to the player's own position, and arguments past the fourth
                // are ignored.
                if (args.length >= 4) {
                    try {
                        double x = Double.parseDouble(args[1]);
                        double y = Double.parseDouble(args[2]);
                        double z = Double.parseDouble(args[3]);
                        // The console has no world of its own, so it takes the first entry in the
                        // server's world list.
                        World world = sender instanceof Player p ? p.getWorld() : plugin.getServer().getWorlds().get(0);
                        loc = new Location(world, x, y, z);
                    } catch (NumberFormatException e) {
                        sender.sendMessage("§cInvalid coordinates.");
                        return true;
                    }
                } else {
                    if (!(sender instanceof Player p)) {
                        sender.sendMessage("§cConsole must supply x y z.");
                        return true;
                    }
                    loc = p.getLocation();
                }
                sender.sendMessage("§ePlacing Gojo statue (this may lag for a second)...");
                // placeStatue runs synchronously here. It returns false either for a null world or
                // structure, or after logging a placement exception, which is why the message
                // points to the console.
                if (generator.placeStatue(loc)) {
                    sender.sendMessage("§aGojo statue placed near " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ());
                } else {
                    sender.sendMessage("§cFailed to place statue. Check console.");
                }
            }
            case "locate" -> {
                if (!(sender instanceof Player p)) {
                    sender.sendMessage("§cPlayers only.");
                    return true;
                }
                sender.sendMessage("§eSearching for nearest candidate region (approx 500+ blocks)...");
                Location found = findNearestCandidate(p.getLocation());
                if (found != null) {
                    sender.sendMessage("§aCandidate around §f" + found.getBlockX() + " " + found.getBlockY() + " " + found.getBlockZ());
                    sender.sendMessage("§7Use §6/gojostatue place " + found.getBlockX() + " " + found.getBlockY() + " " + found.getBlockZ() + " §7to force-place.");
                } else {
                    sender.sendMessage("§cNo candidate found within search radius.");
                }
            }
            default -> sender.sendMessage("§cUnknown subcommand. Use place or locate.");
        }
        return true;
    }

    private Location findNearestCandidate(Location from) {
        World world = from.getWorld();
        if (world == null) return null;

        // The arithmetic shift divides by 16 rounding toward negative infinity, so block -1 maps
        // to chunk -1, matching floorDiv.
        int cx = from.getBlockX() >> 4;
        int cz = from.getBlockZ() >> 4;
        int bestDist = Integer.MAX_VALUE;
        Location best = null;

        // Scans a 41 by 41 grid of regions centred on the player's region: 20 regions of 42 chunks
        // each way, about 13,440 blocks.
        for (int dx = -20; dx <= 20; dx++) {
            for (int dz = -20; dz <= 20; dz++) {
                int regionX = Math.floorDiv(cx, StructureGenerator.SPACING) + dx;
                int regionZ = Math.floorDiv(cz, StructureGenerator.SPACING) + dz;
                // Must stay identical to the seed in StructureGenerator, with the same multipliers,
                // or locate reports chunks the generator never picks.
                long seed = world.getSeed()
                        ^ (regionX * 341873128712L)
                        ^ (regionZ * 132897987541L)
                        ^ StructureGenerator.SALT;
                Random rng = new Random(seed);
                int minChunkX = regionX * StructureGenerator.SPACING;
                int minChunkZ = regionZ * StructureGenerator.SPACING;
                // With SPACING 42 and SEPARATION 32 this is 10, so the candidate chunk sits 16 to
                // 25 chunks into its region; for region 1 that means chunks 58 to 67.
                int range = StructureGenerator.SPACING - StructureGenerator.SEPARATION;
                if (range <= 0) continue;
                int candidateChunkX = minChunkX + 16 + rng.nextInt(Math.max(1, range));
                int candidateChunkZ = minChunkZ + 16 + rng.nextInt(Math.max(1, range));
                // Centre block of the candidate chunk; for example, chunk 58 gives 58*16+8 = 936.
                int bx = (candidateChunkX << 4) + 8;
                int bz = (candidateChunkZ << 4) + 8;
                // Manhattan distance in blocks on X and Z; on a tie, the region scanned first is
                // kept.
                int dist = Math.abs(bx - from.getBlockX()) + Math.abs(bz - from.getBlockZ());
                if (dist < bestDist) {
                    // The surface height is queried only when a candidate beats the current best,
                    // which limits height lookups to improvements.
                    bestDist = dist;
                    // rough surface; player can /place at exact
                    int y = world.getHighestBlockYAt(bx, bz);
                    best = new Location(world, bx, y, bz);
                }
            }
        }
        return best;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Only the first argument is completed, filtered by prefix through copyPartialMatches.
        if (args.length == 1) {
            return StringUtil.copyPartialMatches(args[0], Arrays.asList("place", "locate"), new ArrayList<>());
        }
        return Collections.emptyList();
    }
}

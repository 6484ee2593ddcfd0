// Stand-in for the Minecraft server and the game's start: it loads the mod, generates the Heaven
// Guardian in one chunk of flat ground, decorates it chunk by chunk and prints what was placed.
package net.minecraft.server;

import java.io.InputStreamReader;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2595;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3485;
import net.minecraft.class_5138;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.minecraft.class_6626;
import net.minecraft.class_7923;

public class MinecraftServer {
    private final class_3485 templates;

    public MinecraftServer(class_3485 templates) {
        this.templates = templates;
    }

    public class_3485 method_27727() {
        return templates;
    }

    private static JsonObject readJson(String name) {
        return JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getClassLoader().getResourceAsStream(name))).getAsJsonObject();
    }

    private static class_2960 id(String id) {
        String[] parts = id.split(":", 2);
        return new class_2960(parts[0], parts[1]);
    }

    public static void initializeMods() throws ReflectiveOperationException {
        // Only plain class-name entries work here; Fabric Loader also accepts entry objects with
        // an adapter, and Class::member references, which getAsString or Class.forName would fail
        // on.
        for (JsonElement main : readJson("fabric.mod.json").getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
    }

    // Decoded through the structure type that the file's "type" names.
    public static class_3195 loadStructure(class_2960 id) {
        JsonObject json = readJson("data/" + id.namespace() + "/worldgen/structure/" + id.path() + ".json");
        return class_7923.field_41147.get(id(json.get("type").getAsString())).codec().decode(json);
    }

    // Saved and loaded back through its registered type, as between generating and decorating.
    public static class_3443 reload(class_3443 piece) {
        class_2487 tag = piece.save(new class_6625());
        // Minecraft's piece types load from a serialization context and the tag; this stub's load
        // takes the tag alone.
        return class_7923.field_41146.get(id((String) tag.get("id"))).load(tag);
    }

    // Once for each chunk that the piece's box touches, clipped to that chunk's column.
    public static void decorate(class_3218 level, class_3443 piece, long seed, class_2794 generator) {
        class_3341 box = piece.getBox();
        for (int cx = box.method_35415() >> 4; cx <= box.maxX() >> 4; cx++) {
            for (int cz = box.method_35417() >> 4; cz <= box.maxZ() >> 4; cz++) {
                class_3341 column = new class_3341(cx << 4, -64, cz << 4, (cx << 4) + 15, 319, (cz << 4) + 15);
                class_5819 random = new class_5819(seed ^ cx * 341873128712L ^ cz * 132897987541L);
                piece.method_14931(level, new class_5138(), generator, random, column, new class_1923(cx, cz),
                        new class_2338(box.method_35415(), box.method_35416(), box.method_35417()));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        long seed = Long.parseLong(args[0]);
        class_1923 chunk = new class_1923(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        initializeMods();
        class_3195 structure = loadStructure(new class_2960("elrono", "heaven_guardian"));
        class_2794 generator = new class_2794(64);
        class_3218 level = new class_3218(new MinecraftServer(new class_3485(MinecraftServer.class.getClassLoader())));
        class_3195.class_7150 stub = structure.method_38676(new class_3195.class_7149(generator, seed, chunk, level)).orElseThrow();
        System.out.println("Generation point: " + stub.position());
        class_6626 builder = new class_6626();
        stub.generator().accept(builder);
        for (class_3443 piece : builder.pieces) decorate(level, reload(piece), seed, generator);
        System.out.println("Blocks placed: " + level.blocks.size());
        level.blocks.keySet().forEach(pos -> {
            if (level.method_8321(pos) instanceof class_2595 chest) {
                System.out.println("Chest at " + pos + ", under it " + level.blocks.get(pos.method_10074()).block().id());
                for (int i = 0; i < chest.method_5439(); i++) {
                    class_1799 item = chest.getItem(i);
                    if (item != null) System.out.println("slot " + i + ": " + item.getItem().id() + " x" + item.getCount() + " damage " + item.getDamage());
                }
            }
        });
    }
}

/*
 * Runs the mod as a dedicated server console would. Before each test the config file is deleted
 * and reloaded to defaults, and the server loads a world. Command lines go through one console
 * command manager, and every reply is gathered in output for the assertions. The tests cover the
 * start, the loading rules, status, the reload permission and the self test.
 */
package dev.yami.instasmelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.yami.instasmelt.config.ConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The start, the config file and the commands, as the server console runs them. */
class InstaSmeltTest {
    /**
     * FabricLoader's config folder is config in the working folder, so every test works on this
     * one shared file.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("instasmelt.json");

    private final List<String> output = new ArrayList<>();
    private final class_2170 commands = new class_2170(class_2170.class_5364.DEDICATED, new class_7157());
    private final MinecraftServer server = new MinecraftServer();

    @BeforeEach
    void defaults() throws Exception {
        // Deleting before load resets the active settings to defaults, whatever an earlier test
        // wrote or changed.
        Files.deleteIfExists(CONFIG);
        ConfigManager.load();
        server.loadWorld();
    }

    /**
     * A refused, unknown or incomplete line gives 0 and one error message in output rather than an
     * exception.
     */
    private int run(String command, int level) {
        return commands.execute(new class_2168(output::add, level, server.method_30002(), server), command);
    }

    private void loadFile(String json) throws Exception {
        Files.writeString(CONFIG, json);
        ConfigManager.load();
    }

    @Test
    void startWritesDefaultConfigAndRegistersCommand() throws Exception {
        // Files.delete throws when the file is absent, so this relies on the load in defaults
        // having written it.
        Files.delete(CONFIG);
        MixinAgent.start();
        String written = Files.readString(CONFIG);
        assertTrue(written.contains("\"maxSmeltsPerTick\": 64") && written.contains("InstaSmelt configuration."), written);
        assertEquals(1, run("instasmelt", 0));
    }

    @Test
    void configIsClampedFilledInAndFallsBack() throws Exception {
        // A limit of 0 is raised to the minimum of 1, and the rewritten file gains the missing
        // moddedFurnaces key set to true.
        loadFile("{\"maxSmeltsPerTick\": 0, \"furnace\": false}");
        assertEquals(1, ConfigManager.active().maxSmeltsPerTick);
        String written = Files.readString(CONFIG);
        assertTrue(written.contains("\"maxSmeltsPerTick\": 1") && written.contains("\"moddedFurnaces\": true"), written);

        // 250000 is lowered to the cap of 100000, and a null readme becomes an empty array.
        loadFile("{\"maxSmeltsPerTick\": 250000, \"readme\": null}");
        assertEquals(100000, ConfigManager.active().maxSmeltsPerTick);
        assertEquals(0, ConfigManager.active().readme.length);

        // Unparsable JSON, here missing its closing brace, falls back to defaults and leaves the
        // file untouched.
        loadFile("{\"furnace\": false");
        assertTrue(ConfigManager.active().furnace);
        assertEquals(64, ConfigManager.active().maxSmeltsPerTick);
        assertEquals("{\"furnace\": false", Files.readString(CONFIG));
    }

    @Test
    void statusShowsTheFiveSettings() {
        assertEquals(1, run("instasmelt status", 0));
        assertEquals(List.of("InstaSmelt", "Furnace: true", "Smoker: true", "Blast furnace: true",
                "Modded furnaces: true", "Max smelts per tick: 64"), output);
    }

    @Test
    void reloadReadsTheFileAndNeedsLevelTwo() throws Exception {
        // Writing the file alone changes nothing until a reload succeeds at level 2 or more; at
        // level 1 the result is 0 and smoker keeps its default.
        Files.writeString(CONFIG, "{\"smoker\": false}");
        assertEquals(0, run("instasmelt reload", 1));
        assertTrue(ConfigManager.active().smoker);

        assertEquals(1, run("instasmelt reload", 2));
        assertFalse(ConfigManager.active().smoker);
        assertEquals("InstaSmelt config reloaded.", output.get(output.size() - 1));
    }

    @Test
    void selfTestPassesRestoresTheSpotAndNeedsAWorld() {
        class_3218 world = server.method_30002();
        class_2338 scratch = new class_2338(0, 104, 0);
        // A furnace with 10 ingots in its output slot fills the scratch spot, so the test can see
        // whether the self test puts it back.
        world.method_8652(scratch, class_2246.field_10181.method_9564(), 3);
        ((class_2609) world.method_8321(scratch)).method_5447(2, new class_1799(class_1802.field_8620, 10));
        assertEquals(1, run("instasmelt selftest", 4));
        // The 10 ingots are still there afterwards, which shows that the self test left the spot
        // as it found it.
        assertEquals(10, ((class_2609) world.method_8321(scratch)).method_5438(2).method_7947());
        assertEquals(6, output.size());
        assertTrue(output.subList(0, 5).stream().allMatch(line -> line.startsWith("[PASS] ")), output::toString);
        assertEquals("All checks passed.", output.get(5));

        output.clear();
        MinecraftServer empty = new MinecraftServer();
        // Neither this source nor the fresh server has a world, so the self test stops with 0.
        assertEquals(0, commands.execute(new class_2168(output::add, 4, null, empty), "instasmelt selftest"));
        assertEquals(List.of("No world is loaded yet."), output);
    }
}

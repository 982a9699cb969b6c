/*
 * Holds the single active InstaSmeltConfig and moves it to and from instasmelt.json in the Fabric
 * config directory. load() reads and parses the file, falls back to defaults when there is no
 * usable result, sanitises the values, installs the result as the active config and then, unless
 * the file could not be read, writes it back through save(). Other code reads the settings only
 * through active().
 */
package dev.yami.instasmelt.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import dev.yami.instasmelt.InstaSmelt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ConfigManager {
    /**
     * Pretty printing keeps the file easy to edit by hand; with HTML escaping off, characters such
     * as < > & and ' in the readme text are written as they are, not as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * Starts with defaults, so active() returns a usable config even before load() has run.
     */
    private static InstaSmeltConfig active = new InstaSmeltConfig();

    private ConfigManager() {
    }

    public static InstaSmeltConfig active() {
        return active;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("instasmelt.json");
    }

    /**
     * A missing file, an unreadable file, malformed JSON and a null result from Gson all end in
     * defaults. The result is then sanitised. A file that could not be read is left as it is.
     */
    public static void load() {
        Path path = file();
        InstaSmeltConfig loaded = null;
        boolean unreadable = false;

        if (Files.exists(path)) {
            try {
                loaded = GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), InstaSmeltConfig.class);
            } catch (IOException | JsonSyntaxException e) {
                InstaSmelt.LOGGER.error("Could not read {}, falling back to defaults", path, e);
                unreadable = true;
            }
        }
        // Gson returns null for an empty file, which lands here as well as the missing-file case.
        if (loaded == null) {
            loaded = new InstaSmeltConfig();
        }
        loaded.sanitise();

        active = loaded;
        // Writing back creates the file when it is missing and stores clamped values; a file that
        // failed to parse is left untouched, so a hand edit with a typo is not overwritten by
        // defaults.
        if (!unreadable) {
            save();
        }
    }

    /**
     * Creates the config directory if needed; a write error is logged and swallowed, so the
     * in-memory config stays active either way.
     */
    public static void save() {
        Path path = file();
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(active), StandardCharsets.UTF_8);
        } catch (IOException e) {
            InstaSmelt.LOGGER.error("Could not write {}", path, e);
        }
    }
}

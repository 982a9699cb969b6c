/*
 * Mod entry point: when the mod initialises it loads the configuration from disk and then logs one
 * line; the shared logger is also used by the config and self-test code.
 */
package dev.yami.instasmelt;

import dev.yami.instasmelt.config.ConfigManager;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstaSmelt implements ModInitializer {
    public static final String MOD_ID = "instasmelt";

    public static final Logger LOGGER = LoggerFactory.getLogger("InstaSmelt");

    @Override
    public void onInitialize() {
        ConfigManager.load();
        LOGGER.info("InstaSmelt loaded");
    }
}

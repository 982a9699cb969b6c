/*
 * Checks instant smelting by building a one-block world, filling the block's input and fuel slots,
 * running one world tick and reading the three slots back. Each placement makes a new world, so
 * only the block just placed is ticked. The config is reset to defaults before each test, and
 * togglesAndLimit then changes it in place.
 */
package dev.yami.instasmelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.yami.instasmelt.config.ConfigManager;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.class_3956;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Furnaces in a world, ticked by the world with the mixin applied. */
class InstantSmeltingTest {
    private static final class_2338 POS = new class_2338(0, 70, 0);
    /**
     * The anonymous subclass gives this block an entity class unlike those of the three game
     * furnaces, so moddedFurnaces governs it; it uses the recipe type that lists raw iron at 200
     * ticks.
     */
    private static final class_2248 MODDED = new class_2363("modded_furnace", () -> new class_2609(class_3956.field_17546) { });

    private class_3218 world;

    @BeforeEach
    void defaults() throws Exception {
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("instasmelt.json"));
        ConfigManager.load();
    }

    private static class_1799 coal(int count) {
        return new class_1799(class_1802.field_8713, count);
    }

    /** A new world holding one block, its slots filled with raw iron and fuel. */
    private class_2609 place(class_2248 block, int rawIron, class_1799 fuel) {
        // A new world each time keeps earlier blocks from ticking again; tick and the lit check
        // read this field, so place must come first.
        world = new class_3218();
        world.method_8652(POS, block.method_9564(), 3);
        class_2609 furnace = (class_2609) world.method_8321(POS);
        furnace.method_5447(0, new class_1799(class_1802.field_33400, rawIron));
        furnace.method_5447(1, fuel);
        return furnace;
    }

    private class_2609 tick(class_2609 furnace) {
        world.tickBlockEntities();
        return furnace;
    }

    private static void assertSlots(class_2609 furnace, int rawIron, int fuel, int ingots) {
        assertEquals(rawIron, furnace.method_5438(0).method_7947(), "raw iron");
        assertEquals(fuel, furnace.method_5438(1).method_7947(), "fuel");
        assertEquals(ingots, furnace.method_5438(2).method_7947(), "ingots");
    }

    @Test
    void oneTickSmeltsTheStackForEightCoal() {
        class_2609 furnace = tick(place(class_2246.field_10181, 64, coal(64)));
        assertTrue(furnace.method_5438(2).method_31574(class_1802.field_8620));
        // 64 raw iron become 64 ingots in one tick while 64 - 56 = 8 coal burn, which is eight
        // smelts per coal.
        assertSlots(furnace, 0, 56, 64);
    }

    @Test
    void togglesAndLimit() {
        ConfigManager.active().furnace = false;
        // With furnace off, one coal is lit but no ingot is made in the single tick.
        assertSlots(tick(place(class_2246.field_10181, 64, coal(64))), 64, 63, 0);
        assertSlots(tick(place(MODDED, 64, coal(64))), 0, 56, 64);

        ConfigManager.active().moddedFurnaces = false;
        assertSlots(tick(place(MODDED, 64, coal(64))), 64, 63, 0);

        ConfigManager.active().maxSmeltsPerTick = 10;
        // The settings changed above stay in effect; the blast furnace is still on, but the limit
        // stops it after 10 smelts, which use 2 coal.
        assertSlots(tick(place(class_2246.field_16333, 64, coal(64))), 54, 62, 10);
    }

    @Test
    void fuelRules() {
        // No recipe (a smoker does not take raw iron) burns no fuel.
        assertSlots(tick(place(class_2246.field_16334, 64, coal(64))), 64, 64, 0);

        // An output slot that fills up lights no more fuel.
        class_2609 full = place(class_2246.field_10181, 64, coal(64));
        // Beside these 56 ingots only 8 more fit in a 64-item slot, so 8 raw iron are smelted and
        // one coal is enough.
        full.method_5447(2, new class_1799(class_1802.field_8620, 56));
        assertSlots(tick(full), 56, 63, 64);

        // Fuel running out mid-stack leaves the block unlit.
        assertSlots(tick(place(class_2246.field_10181, 64, coal(1))), 56, 0, 8);
        assertFalse(world.method_8320(POS).method_11654(class_2363.field_11105));

        // A lava bucket that the mod lights leaves a bucket, and the block stays lit.
        class_2609 lava = tick(place(class_2246.field_10181, 1, coal(1)));
        lava.method_5447(0, new class_1799(class_1802.field_33400, 64));
        lava.method_5447(1, new class_1799(class_1802.field_8187));
        // The bucket left in the fuel slot is the remainder item that field_8187 carries.
        assertTrue(tick(lava).method_5438(1).method_31574(class_1802.field_8550));
        assertTrue(world.method_8320(POS).method_11654(class_2363.field_11105));
    }
}

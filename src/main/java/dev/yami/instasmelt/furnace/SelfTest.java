/*
 * Runs in-game checks against real furnace blocks placed at a scratch position above spawn. run()
 * saves any block-entity data at that spot, runs five guarded checks one after another, and then
 * puts the data back. Each check records the block state first, places a block with place(), fills
 * its slots, runs one static tick through class_2609.method_31651 and inspects the slots, then
 * calls restore() in a finally block. The expected numbers encode the vanilla rate of eight items
 * per piece of coal.
 */
package dev.yami.instasmelt.furnace;

import dev.yami.instasmelt.InstaSmelt;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1874;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3956;

public final class SelfTest {

    /**
     * One line of the report: the check's name, whether it passed, and a human-readable detail
     * string with the measured values.
     */
    public record Result(String name, boolean passed, String detail) {
    }

    private SelfTest() {
    }

    /**
     * Every check uses the same scratch position and puts back what was there, so the checks run
     * one after another. Each check is guarded, so one that throws does not stop the rest. The
     * data of a block entity there is kept aside and read back at the end; an inventory is emptied
     * meanwhile, so that replacing its block drops nothing.
     */
    public static List<Result> run(class_3218 world) {
        List<Result> results = new ArrayList<>();
        class_2338 pos = scratchPos(world);
        class_2586 existing = world.method_8321(pos);
        // Takes the block entity's data before anything is changed, since the checks replace the
        // block and its entity.
        class_2487 previousData = existing == null ? null : existing.method_38242();
        if (existing instanceof class_1263 inventory) {
            inventory.method_5448();
        }

        // The three block checks each smelt 64 items with 64 coal available and expect exactly 8
        // coal used, because 64 items at 8 per coal need 8 coal.
        results.add(guarded("Furnace", () -> smelt(world, pos, "Furnace", class_2246.field_10181,
                class_3956.field_17546, class_1802.field_33400, class_1802.field_8620, 64, 8)));
        results.add(guarded("Smoker", () -> smelt(world, pos, "Smoker", class_2246.field_16334,
                class_3956.field_17548, class_1802.field_8046, class_1802.field_8176, 64, 8)));
        results.add(guarded("Blast furnace", () -> smelt(world, pos, "Blast furnace", class_2246.field_16333,
                class_3956.field_17547, class_1802.field_33400, class_1802.field_8620, 64, 8)));
        results.add(guarded("Fuel runs out", () -> runsOutOfFuel(world, pos)));
        results.add(guarded("Lit state follows fuel", () -> litState(world, pos)));
        // The block itself was put back by each check's restore(), so the block entity is looked
        // up again here and gets the saved data loaded into it.
        if (previousData != null) {
            world.method_8321(pos).method_11014(previousData);
        }

        return results;
    }

    /**
     * Checks the lit property twice: first with 64 inputs and a single coal, which burns out
     * during the tick, and then with one input and 64 coal, which leaves fuel in the slot. It
     * passes only when the furnace is unlit after the first case and lit after the second.
     */
    private static Result litState(class_3218 world, class_2338 pos) {
        class_2680 previous = world.method_8320(pos);
        try {
            class_2609 spent = place(world, pos, class_2246.field_10181);
            spent.method_5447(0, new class_1799(class_1802.field_33400, 64));
            spent.method_5447(1, new class_1799(class_1802.field_8713, 1));
            class_2609.method_31651(world, pos, world.method_8320(pos), spent);
            boolean litAfterBurnout = world.method_8320(pos).method_11654(class_2363.field_11105);

            // The first furnace is emptied before the second is placed over it, so replacing the
            // block drops nothing.
            spent.method_5448();
            class_2609 leftover = place(world, pos, class_2246.field_10181);
            leftover.method_5447(0, new class_1799(class_1802.field_33400, 1));
            leftover.method_5447(1, new class_1799(class_1802.field_8713, 64));
            class_2609.method_31651(world, pos, world.method_8320(pos), leftover);
            boolean litWithFuelLeft = world.method_8320(pos).method_11654(class_2363.field_11105);

            boolean passed = !litAfterBurnout && litWithFuelLeft;
            return new Result("Lit state follows fuel", passed,
                    "lit after burning out: " + litAfterBurnout + " (must be false), "
                            + "lit with fuel left: " + litWithFuelLeft + " (must be true)");
        } finally {
            restore(world, pos, previous);
        }
    }

    /**
     * Catches Throwable, not only Exception, so even an Error in one check becomes a failed Result
     * with its class and message, and the remaining checks still run.
     */
    private static Result guarded(String name, Supplier<Result> check) {
        try {
            return check.get();
        } catch (Throwable t) {
            InstaSmelt.LOGGER.error("Self test \"{}\" threw", name, t);
            return new Result(name, false, t.getClass().getSimpleName() + ": " + t.getMessage());
        }
    }

    // A spot above the spawn point, kept below the world's top, used for the temporary test blocks.
    private static class_2338 scratchPos(class_3218 world) {
        class_2338 spawn = world.method_43126();
        // For example, with a spawn height of 64 the scratch spot is at 104; if method_31600 gave
        // 320 and spawn were at 300, the min would cap it at 315.
        int y = Math.min(spawn.method_10264() + 40, world.method_31600() - 5);
        return new class_2338(spawn.method_10263(), y, spawn.method_10260());
    }

    /**
     * Places the given block, puts count items of input in slot 0 and 64 coal in slot 1, runs a
     * single tick, and then passes only when slot 2 holds exactly count of the expected output,
     * slot 0 is empty and the coal used equals expectedCoal.
     */
    private static Result smelt(class_3218 world, class_2338 pos, String name, class_2248 block,
                                class_3956<? extends class_1874> recipeType,
                                class_1792 input, class_1792 output,
                                int count, int expectedCoal) {
        class_2680 previous = world.method_8320(pos);
        try {
            class_2609 furnace = place(world, pos, block);
            // place() returns null when the new block's entity is not a class_2609, and that is
            // reported as a failure instead of risking a null dereference below.
            if (furnace == null) {
                return new Result(name, false, "could not place a test " + name.toLowerCase());
            }

            furnace.method_5447(0, new class_1799(input, count));
            furnace.method_5447(1, new class_1799(class_1802.field_8713, 64));

            // Only used in the detail text; it falls back to -1 when no recipe of this type
            // matches the inventory, and it plays no part in the pass condition.
            int recipeCookTime = world.method_8433()
                    .method_8132(recipeType, furnace, world)
                    .map(class_1874::method_8167)
                    .orElse(-1);

            // The state is read again after placement, because the state saved earlier belongs to
            // the block that was there before.
            class_2609.method_31651(world, pos, world.method_8320(pos), furnace);

            class_1799 produced = furnace.method_5438(2);
            // The fuel slot started at 64, so the coal used is the difference; with 56 left, 8
            // were used.
            int coalUsed = 64 - furnace.method_5438(1).method_7947();
            boolean rightOutput = produced.method_31574(output) && produced.method_7947() == count;
            boolean inputGone = furnace.method_5438(0).method_7960();

            return new Result(name, rightOutput && inputGone && coalUsed == expectedCoal,
                    count + " smelted in one tick: got " + produced.method_7947() + " " + produced.method_7909()
                            + ", block entity " + furnace.getClass().getSimpleName()
                            + ", recipe cook time " + recipeCookTime + ", coal used " + coalUsed
                            + " (vanilla would use " + expectedCoal + ")");
        } finally {
            restore(world, pos, previous);
        }
    }

    /**
     * Supplies 64 inputs but a single coal; at 8 items per coal the tick must stop after 8,
     * leaving 56 in the input slot, which shows that instant smelting still stops when the fuel
     * runs out.
     */
    private static Result runsOutOfFuel(class_3218 world, class_2338 pos) {
        class_2680 previous = world.method_8320(pos);
        try {
            class_2609 furnace = place(world, pos, class_2246.field_10181);
            if (furnace == null) {
                return new Result("Fuel runs out", false, "could not place a test furnace");
            }

            furnace.method_5447(0, new class_1799(class_1802.field_33400, 64));
            furnace.method_5447(1, new class_1799(class_1802.field_8713, 1));

            class_2609.method_31651(world, pos, world.method_8320(pos), furnace);

            int smelted = furnace.method_5438(2).method_7947();
            int remaining = furnace.method_5438(0).method_7947();
            int expected = 8;

            return new Result("Fuel runs out", smelted == expected && remaining == 64 - expected,
                    "one coal smelted " + smelted + " of 64 (expected " + expected + "), "
                            + remaining + " left in the input");
        } finally {
            restore(world, pos, previous);
        }
    }

    /**
     * Sets the default state of the block with flag 3 and returns its block entity only if it is a
     * class_2609, otherwise null.
     */
    private static class_2609 place(class_3218 world, class_2338 pos, class_2248 block) {
        world.method_8652(pos, block.method_9564(), 3);
        class_2586 entity = world.method_8321(pos);
        return entity instanceof class_2609 furnace ? furnace : null;
    }

    /**
     * Empties a furnace inventory before swapping the block back, so the test items and fuel are
     * not dropped into the world.
     */
    private static void restore(class_3218 world, class_2338 pos, class_2680 previous) {
        if (world.method_8321(pos) instanceof class_2609 furnace) {
            furnace.method_5448();
        }
        world.method_8652(pos, previous, 3);
    }
}

/*
 * Registers the /instasmelt command tree with Brigadier and implements its branches. The bare
 * command and "status" both print the active config values, "reload" re-reads the config file
 * through ConfigManager, and "selftest" runs SelfTest against a server world and prints one
 * coloured line per check and then a summary. Each handler returns 1 on success and 0 on failure,
 * as Brigadier's result value.
 */
package dev.yami.instasmelt.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import dev.yami.instasmelt.config.ConfigManager;
import dev.yami.instasmelt.config.InstaSmeltConfig;
import dev.yami.instasmelt.furnace.SelfTest;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public final class InstaSmeltCommand {
    private InstaSmeltCommand() {
    }

    /**
     * The root node and "status" share one handler; "reload" and "selftest" carry a requires
     * predicate, so they are only offered to sources that pass method_9259(2).
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("instasmelt")
                .executes(InstaSmeltCommand::status)
                .then(class_2170.method_9247("status").executes(InstaSmeltCommand::status))
                .then(class_2170.method_9247("reload").requires(source -> source.method_9259(2))
                        .executes(InstaSmeltCommand::reload))
                .then(class_2170.method_9247("selftest").requires(source -> source.method_9259(2))
                        .executes(InstaSmeltCommand::selfTest)));
    }

    /**
     * Reads ConfigManager.active() once, so every printed line comes from the same config object
     * even if a reload runs meanwhile.
     */
    private static int status(CommandContext<class_2168> context) {
        InstaSmeltConfig config = ConfigManager.active();
        class_2168 source = context.getSource();

        source.method_9226(() -> class_2561.method_43470("InstaSmelt").method_27692(class_124.field_1065), false);
        source.method_9226(() -> line("Furnace", String.valueOf(config.furnace)), false);
        source.method_9226(() -> line("Smoker", String.valueOf(config.smoker)), false);
        source.method_9226(() -> line("Blast furnace", String.valueOf(config.blastFurnace)), false);
        source.method_9226(() -> line("Modded furnaces", String.valueOf(config.moddedFurnaces)), false);
        source.method_9226(() -> line("Max smelts per tick", String.valueOf(config.maxSmeltsPerTick)), false);
        return 1;
    }

    /**
     * The feedback here passes true as the second argument to method_9226, while every other
     * message in this class passes false.
     */
    private static int reload(CommandContext<class_2168> context) {
        ConfigManager.load();
        context.getSource().method_9226(
                () -> class_2561.method_43470("InstaSmelt config reloaded.").method_27692(class_124.field_1060), true);
        return 1;
    }

    private static int selfTest(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        // If the source has no world of its own, the server's method_30002 world is used instead;
        // the second null check covers the case where that is missing too.
        if (world == null) {
            world = source.method_9211().method_30002();
        }
        if (world == null) {
            source.method_9213(class_2561.method_43470("No world is loaded yet."));
            return 0;
        }

        List<SelfTest.Result> results = SelfTest.run(world);
        int failed = 0;
        // Counts failures while printing, so the summary and the return value need no second pass
        // over the results.
        for (SelfTest.Result result : results) {
            class_124 colour = result.passed() ? class_124.field_1060 : class_124.field_1061;
            String mark = result.passed() ? "PASS" : "FAIL";
            if (!result.passed()) {
                failed++;
            }
            source.method_9226(() -> class_2561.method_43470("[" + mark + "] ").method_27692(colour)
                    .method_10852(class_2561.method_43470(result.name()).method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(" - " + result.detail()).method_27692(class_124.field_1080)),
                    false);
        }
        // A lambda can only capture an effectively final local, and failed is still incremented in
        // the loop above, so it is copied here first.
        int finalFailed = failed;
        source.method_9226(() -> finalFailed == 0
                ? class_2561.method_43470("All checks passed.").method_27692(class_124.field_1060)
                : class_2561.method_43470(finalFailed + " check(s) failed.").method_27692(class_124.field_1061), false);
        // Returns 1 only when every check passed, so a single failure makes the whole command
        // report 0.
        return failed == 0 ? 1 : 0;
    }

    /**
     * Builds one status line with the label in one colour and the value appended in another, for
     * example "Furnace: " followed by "true".
     */
    private static class_2561 line(String label, String value) {
        return class_2561.method_43470(label + ": ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(value).method_27692(class_124.field_1068));
    }
}

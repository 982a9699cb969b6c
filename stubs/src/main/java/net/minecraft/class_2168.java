// Stand-in for the game's command source: a permission level, a world, a server, and where its messages go.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final Consumer<String> output;
    private final int level;
    private final class_3218 world;
    private final MinecraftServer server;

    public class_2168(Consumer<String> output, int level, class_3218 world, MinecraftServer server) {
        this.output = output;
        this.level = level;
        this.world = world;
        this.server = server;
    }

    /**
     * broadcastToOps is ignored, whereas the game would also relay the feedback to online
     * operators and the server log.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.accept(feedback.get().toString());
    }

    public void method_9213(class_2561 message) {
        output.accept(message.toString());
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3218 method_9225() {
        return world;
    }

    public MinecraftServer method_9211() {
        return server;
    }
}

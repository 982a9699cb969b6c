// Stand-in for the game's dedicated server start: starts the mods, loads the world, makes the command
// manager, then runs each console line as a command at permission level 4 until the input ends.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        MixinAgent.start();
        MinecraftServer server = new MinecraftServer();
        server.loadWorld();
        class_2170 commands = new class_2170(class_2170.class_5364.DEDICATED, new class_7157());
        class_2168 console = new class_2168(System.out::println, 4, server.method_30002(), server);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            commands.execute(console, line);
        }
    }
}

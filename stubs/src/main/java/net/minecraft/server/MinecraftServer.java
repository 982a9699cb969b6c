// Stand-in for the game's server: it holds the overworld once it is loaded.
package net.minecraft.server;

import net.minecraft.class_3218;

public class MinecraftServer {
    private class_3218 overworld;

    public void loadWorld() {
        overworld = new class_3218();
    }

    public class_3218 method_30002() {
        return overworld;
    }
}

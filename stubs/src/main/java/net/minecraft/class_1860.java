// Stand-in for the game's recipe over an inventory.
package net.minecraft;

public interface class_1860<C extends class_1263> {
    boolean matches(C inventory);

    class_1799 result();
}

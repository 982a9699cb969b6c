// Stand-in for the game's server world, with its spawn point.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false);
    }

    public class_2338 method_43126() {
        return new class_2338(0, 64, 0);
    }
}

// Stand-in for the game's recipe types.
package net.minecraft;

/**
 * Types carry no registered id here, unlike the game.
 */
public final class class_3956<T extends class_1860<?>> {
    public static final class_3956<class_1874> field_17546 = new class_3956<>();
    public static final class_3956<class_1874> field_17547 = new class_3956<>();
    public static final class_3956<class_1874> field_17548 = new class_3956<>();
}

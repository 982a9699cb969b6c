// Stand-in for the game's block entity.
package net.minecraft;

public abstract class class_2586 {
    /** The world that holds this block entity, set when the world places it. */
    protected class_1937 field_11863;

    /** Marks the block entity for saving; the stand-in saves nothing. */
    public void method_5431() {
    }
}

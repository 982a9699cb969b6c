// Stand-in for the game's block entity.
package net.minecraft;

public abstract class class_2586 {
    /** The world that holds this block entity, set when the world places it. */
    protected class_1937 field_11863;

    /** Marks the block entity for saving; the stand-in saves nothing. */
    public void method_5431() {
    }

    /** The block entity's data, in a new compound. */
    public class_2487 method_38242() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    /** Writes the data into the compound; the base has none. */
    protected void method_11007(class_2487 nbt) {
    }

    /** Reads the data back from the compound. */
    public void method_11014(class_2487 nbt) {
    }
}

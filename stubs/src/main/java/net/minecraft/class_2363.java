// Stand-in for the game's furnace block, with the LIT property.
package net.minecraft;

import java.util.function.Supplier;

public class class_2363 extends class_2248 {
    public static final class_2746 field_11105 = new class_2746();

    public class_2363(String name, Supplier<? extends class_2609> blockEntity) {
        super(name, blockEntity);
    }
}

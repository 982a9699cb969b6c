// Stand-in for the game's block: its default state and, for some, the block entity it makes.
package net.minecraft;

import java.util.function.Supplier;

public class class_2248 {
    private final String name;
    private final Supplier<? extends class_2586> blockEntity;
    private final class_2680 defaultState = new class_2680(this, false);

    public class_2248(String name, Supplier<? extends class_2586> blockEntity) {
        this.name = name;
        this.blockEntity = blockEntity;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** A new block entity for this block, or null when it has none. */
    public class_2586 createBlockEntity() {
        return blockEntity == null ? null : blockEntity.get();
    }

    @Override
    public String toString() {
        return name;
    }
}
